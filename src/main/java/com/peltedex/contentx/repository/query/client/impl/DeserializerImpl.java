package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.ClientException;
import com.peltedex.contentx.repository.query.client.model.Asset;
import com.peltedex.contentx.repository.query.client.model.AssetList;
import com.peltedex.contentx.repository.query.client.model.Category;
import com.peltedex.contentx.repository.query.client.model.CommerceItem;
import com.peltedex.contentx.repository.query.client.model.Counter;
import com.peltedex.contentx.repository.query.client.model.Device;
import com.peltedex.contentx.repository.query.client.model.Meta;
import com.peltedex.contentx.repository.query.client.model.UIField;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * This class provides default handling of model data deserialization.
 */
public class DeserializerImpl implements Deserializer {
  
  /**
   * Encoding used by every stream entry point when the caller passes a null encoding.
   */
  private final static String UTF_8 = "utf-8";
  
  public static final String _REV_ID_ = "$Revision: 347016 $";
  
  /**
   * One factory per instance; it is configured once in the constructor and afterwards only used to
   * create readers.
   */
  private final XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
  /**
   * Reader for the parse in progress on the calling thread; init sets it, cleanup clears it, and
   * every helper reads it through getReader.
   */
  private final ThreadLocal<XMLStreamReader> threadLocalReader;
  /**
   * Depth of the current start element on this thread: 0 before the root, 1 at the root, 2 at its
   * children. nextElement keeps it in step with the events it passes, and isElement and
   * requireElement compare against it.
   */
  private final ThreadLocal<Integer> threadLocalElemLevel;
  
  /**
   * Lookup used by getElementBoolean on the trimmed text of a boolean element; the four keys are
   * the lexical forms xsd:boolean allows.
   */
  private static final Map<String, Boolean> BOOLEAN_XML2JAVA = new HashMap<String,Boolean>();
  static {
    BOOLEAN_XML2JAVA.put("1", Boolean.TRUE);
    BOOLEAN_XML2JAVA.put("true", Boolean.TRUE);
    BOOLEAN_XML2JAVA.put("0", Boolean.FALSE);
    BOOLEAN_XML2JAVA.put("false", Boolean.FALSE);
  }
  
  public DeserializerImpl() {
    // Coalescing delivers each run of text and CDATA as one character event, and namespace
    // awareness lets the QName comparisons in isElement and requireElement match on namespace URI
    // plus local part.
    xmlInputFactory.setProperty(XMLInputFactory.IS_COALESCING, true);
    xmlInputFactory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, true);
    // Do not resolve DTDs or external entities from untrusted responses
    xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
    xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
    threadLocalReader = new ThreadLocal<XMLStreamReader>();
    threadLocalElemLevel = new ThreadLocal<Integer>();
  }
  
  @Override
  public List<Counter> toCounters(final TransportResponse resp) {
    // Wraps the response bytes so the stream overload can parse them with the response's own
    // encoding.
    return toCounters(new ByteArrayInputStream(resp.getData()), resp.getEncoding());
  }
  
  @Override
  public List<Asset> toAssets(final TransportResponse resp) {
    return toAssets(new ByteArrayInputStream(resp.getData()), resp.getEncoding());
  }
  
  @Override
  public List<Asset> toAssets(final InputStream is, final String enc) {
    try {
      // init installs this thread's reader and resets the depth; cleanup in finally clears both
      // even when parsing throws, so a failed call leaves no reader behind for the next call on
      // the same thread.
      init(is, ((enc != null) ? enc : UTF_8));
      return toAssets();
    } finally {
      cleanup();
    }
  }
  
  @Override
  public List<Counter> toCounters(final InputStream is, final String enc) {
    try {
      init(is, ((enc != null) ? enc : UTF_8));
      return toCounters();
    } finally {
      cleanup();
    }
  }
  
  @Override
  public List<AssetList> toLists(final TransportResponse resp) {
    return toLists(new ByteArrayInputStream(resp.getData()), resp.getEncoding());
  }
  
  @Override
  public List<AssetList> toLists(final InputStream is, final String enc) {
    try {
      init(is, ((enc != null) ? enc : UTF_8));
      return toLists();
    } finally {
      cleanup();
    }
  }
  
  @Override
  public List<Category> toCategories(final TransportResponse resp) {
    return toCategories(new ByteArrayInputStream(resp.getData()), resp.getEncoding());
  }
  
  @Override
  public List<Category> toCategories(final InputStream is, final String enc) {
    try {
      init(is, ((enc != null) ? enc : UTF_8));
      return toCategories();
    } finally {
      cleanup();
    }
  }
  
  @Override
  public List<UIField> toUIFields(final TransportResponse resp) {
    return toUIFields(new ByteArrayInputStream(resp.getData()), resp.getEncoding());
  }
  
  @Override
  public List<UIField> toUIFields(final InputStream is, final String enc) {
    try {
      init(is, ((enc != null) ? enc : UTF_8));
      return toUIFields();
    } finally {
      cleanup();
    }
  }
  
  @Override
  public List<CommerceItem> toCommerceItems(final TransportResponse resp) {
    return toCommerceItems(new ByteArrayInputStream(resp.getData()), resp.getEncoding());
  }
  
  @Override
  public List<CommerceItem> toCommerceItems(final InputStream is, final String enc) {
    try {
      init(is, ((enc != null) ? enc : UTF_8));
      return toCommerceItems();
    } finally {
      cleanup();
    }
  }
  
  @Override
  public List<Device> toDevices(final TransportResponse resp) {
    return toDevices(new ByteArrayInputStream(resp.getData()), resp.getEncoding());
  }
  
  @Override
  public List<Device> toDevices(final InputStream is, final String enc) {
    try {
      init(is, ((enc != null) ? enc : UTF_8));
      return toDevices();
    } finally {
      cleanup();
    }
  }
  
  /**
   * Initialize internal state and start XML reader.
   */
  private void init(final InputStream is, final String enc) {
    try {
      threadLocalReader.set(xmlInputFactory.createXMLStreamReader(is, enc));
      threadLocalElemLevel.set(0);
    } catch (final XMLStreamException e) {
      // Reader creation failures surface as the unchecked ClientException rather than the checked
      // StAX exception.
      throw new ClientException(e);
    }
  }
  
  /**
   * Close reader and reset internal state.
   */
  private void cleanup() {
    final XMLStreamReader reader = getReader();
    // Guards against cleanup running after init failed to create a reader.
    if (reader != null) {
      try {
        reader.close();
      } catch (final XMLStreamException e) {
        throw new ClientException(e);
      }
    }
    // Clears this thread's values so the closed reader and depth are not kept by the thread once
    // the call returns.
    threadLocalReader.set(null);
    threadLocalElemLevel.set(null);
  }
  
  private XMLStreamReader getReader() {
    return threadLocalReader.get();
  }
  
  private void incElementLevel() {
    // Unboxes the current depth, so it relies on init having set it; outside a parse the value is
    // null.
    threadLocalElemLevel.set(getElementLevel() + 1);
  }
  
  private void decElementLevel() {
    threadLocalElemLevel.set(getElementLevel() - 1);
  }
  
  private Integer getElementLevel() {
    return threadLocalElemLevel.get();
  }
  
  private String getAttributeValue(final QName attr) {
    // Looks the attribute up by namespace URI and local part; StAX returns null when it is absent,
    // which the callers use to detect missing ids, types and names.
    return getReader().getAttributeValue(attr.getNamespaceURI(), attr.getLocalPart());
  }
  
  private String getElementText() {
    try {
      // getElementText reads all text up to the matching end tag and leaves the reader on that
      // END_ELEMENT without going through nextElement, so the depth stays one too high until
      // nextElement corrects it.
      final String s = getReader().getElementText();
      // Empty or whitespace-only content becomes null and anything else is trimmed, so " abc\n"
      // yields "abc" and "  " yields null.
      return ((s == null || "".equals(s.trim())) ? null : s.trim());
    } catch (final XMLStreamException e) {
      throw new ClientException(e);
    }
  }
  
  private int getElementInt() {
    final String value = getElementText();
    // An empty element yields -1; otherwise the trimmed text is parsed as a decimal int, e.g. " 42
    // " gives 42, and non-numeric text throws NumberFormatException.
    if (value != null && value.length() > 0) {
      return Integer.parseInt(value);
    } else {
      return -1;
    }
  }
  
  private boolean getElementBoolean() {
    // The trimmed text maps through BOOLEAN_XML2JAVA, so "1" and "true" give true and "0" and
    // "false" give false.
    return BOOLEAN_XML2JAVA.get(getElementText()).booleanValue();
  }
    
  private Date getElementDate() {
    final String text = getElementText();
    // Empty or whitespace-only content yields null instead of a parse attempt.
    if (text != null && text.length() > 0) {
      try {
        return XMLConstants.parseDate(text);
      } catch (final DatatypeConfigurationException ex) {
        // The offending text goes into the message so the bad value can be found in the response.
        throw new ClientException("Failed to parse '" + text + "' as a date", ex);
      }
    } else {
      return null;
    }
  }

  private void requireElement(final QName expectedElem, final int expectedLevel) throws RuntimeException {
    try {
      // require checks that the current event is START_ELEMENT with this namespace and local name
      // and throws XMLStreamException otherwise; the depth check afterwards rejects a correctly
      // named element at the wrong nesting.
      getReader().require(XMLStreamReader.START_ELEMENT, expectedElem.getNamespaceURI(), expectedElem.getLocalPart());
      if (expectedLevel == getElementLevel()) {
        return;
      } else {
        throw new ClientException("Expected element: " + expectedElem + " at level: " + expectedLevel
            + ", current element: " + getReader().getName() + " is at level: " + getElementLevel());
      }
    } catch (final XMLStreamException e) {
      throw new ClientException(e);
    }
  }
  
  private boolean isEvent(final int event) {
    // Compares the reader's current event without advancing it.
    return getReader().getEventType() == event;
  }

  private void requireEvent(final int event) {
    if (!isEvent(event)) {
      // The message reports the raw numeric event constants.
      throw new ClientException("Expected event: " + event + ", found: " + getReader().getEventType());
    }
  }

  private void nextElement() {
    try {
      // After getElementText the reader sits on the end tag of the element just read, whose start
      // was counted but whose end this loop never saw; this decrement balances it.
      int event = getReader().getEventType();
      if (event == XMLStreamReader.END_ELEMENT) {
        decElementLevel();
      }
      // Skips text, comments and end tags, counting each start and end, and stops on the next
      // start tag or the document end. Example: after reading ownerId's text at depth 3, the
      // pre-decrement gives 2, then START serviceId brings it back to 3.
      do {
        event = getReader().next();
        if (event == XMLStreamReader.START_ELEMENT) {
          incElementLevel();
        } else if (event == XMLStreamReader.END_ELEMENT) {
          decElementLevel();
        }
      } while (getReader().hasNext()
          && event != XMLStreamReader.START_ELEMENT
          && event != XMLStreamReader.END_DOCUMENT);
    } catch (final XMLStreamException e) {
      throw new ClientException(e);
    }
  }

  private void nextElementRequire(final QName expectedElem, final int expectedLevel) {
    // Moves to the next start tag and demands that it be the given element at the given depth.
    nextElement();
    requireElement(expectedElem, expectedLevel);
  }
  
  private boolean isElement(final QName expectedElem, final int expectedLevel) { 
    // Tests for an optional element without moving. Depth, event type and qualified name must all
    // match, so a same-named element at another depth is not taken.
    return (getElementLevel() == expectedLevel
        && getReader().isStartElement()
        && getReader().getName().equals(expectedElem));
  }
  
  private List<Asset> toAssets() {
    
    // Steps from the start of the document to the root element, at depth 1.
    nextElement();
    final List<Asset> assets = new ArrayList<Asset>();
    
    // A wrapping assets root holds any number of assets at depth 2; any other root is parsed as a
    // single asset at depth 1.
    if (isElement(XMLConstants.E_ASSETS, 1)) {
      try {
        nextElement();
        // Each createAsset call leaves the reader on the next asset's start tag or, after the last
        // one, at the document end, where hasNext turns false.
        while (getReader().hasNext()) {
          assets.add(createAsset());
        }
      } catch (final XMLStreamException e) {
        throw new ClientException(e);
      }
    } else {
      assets.add(createAsset());
    }
    
    // Parsing must have consumed the whole document; a reader left on any other event fails here.
    requireEvent(XMLStreamReader.END_DOCUMENT);
    
    return assets;
  }
  
  /**
   * Reads the mandatory id and type attributes from the asset's start tag before handleAsset moves
   * the reader off it.
   */
  private Asset createAsset() {
    
    final AssetImpl asset = new AssetImpl();
    String val;
    
    val = getAttributeValue(XMLConstants.A_ID);
    if (val == null) {
      throw new ClientException("Missing id for an Asset");
    }
    asset.setId(val);
    
    val = getAttributeValue(XMLConstants.A_TYPE);
    if (val == null) {
      throw new ClientException("Missing type for an Asset");
    }
    asset.setType(val);
    
    handleAsset(asset);
    
    return asset;
  }
  
  private void handleAsset(final AssetImpl asset) {
    
    nextElement();
    // Depth of the first child. Direct children of this asset are matched at this depth and
    // grandchildren at level + 1, so the same code serves a root asset and one nested in a list.
    final int level = getElementLevel();

    // Children must come in this fixed order: ownerAssetId and ownerId first, then the optional
    // elements, then metas and groups. An optional element out of order is not matched, and the
    // later requireElement for metas fails.
    requireElement(XMLConstants.E_OWNER_ASSET_ID, level);
    asset.setOwnerAssetId(getElementText());
    
    nextElementRequire(XMLConstants.E_OWNER_ID, level);
    asset.setOwnerId(getElementText());
    
    // Each optional element is read only when the reader is on it. Reading it with getElementText
    // and then calling nextElement leaves the reader on the following sibling for the next check.
    nextElement();
    if (isElement(XMLConstants.E_SERVICE_ID, level)) {
      asset.setServiceId(getElementText());
      nextElement();
    }
    
    if (isElement(XMLConstants.E_CREATED, level)) {
      asset.setCreated(getElementDate());
      nextElement();
    }
    
    if (isElement(XMLConstants.E_MODIFIED, level)) {
      asset.setModified(getElementDate());
      nextElement();
    }
    
    if (isElement(XMLConstants.E_START_TIME, level)) {
      asset.setStartTime(getElementDate());
      nextElement();
    }
        
    if (isElement(XMLConstants.E_STATE, level)) {
      asset.setState(getElementText());
      nextElement();
    }
    
    if (isElement(XMLConstants.E_COMPLETE, level)) {
      // TODO Boolean
      nextElement();
    }
    
    if (isElement(XMLConstants.E_DEPLOYED, level)) {
      // TODO Boolean
      nextElement();
    }
    
    if (isElement(XMLConstants.E_VALID_UNTIL, level)) {
      asset.setValidUntil(getElementDate());
      nextElement();
    }
    
    if (isElement(XMLConstants.E_CATEGORIES, level)) {
      // Moves to the first category at level + 1. For an empty categories element it moves
      // straight to the next sibling at level, which the test below rejects.
      nextElement();
      if (isElement(XMLConstants.E_CATEGORY, level + 1)) {
        CategoryImpl category = null;
        String val;
        do {
          category = new CategoryImpl();
          
          val = getAttributeValue(XMLConstants.A_ID);
          if (val == null) {
            // Unlike createAsset, these failures wrap an XMLStreamException that carries the
            // reader's location in the document.
            throw new ClientException(new XMLStreamException("Missing id for category.", getReader().getLocation()));
          }
          category.setId(val);

          // The category name is the element's text; reading it ends on the category's end tag, so
          // nextElement moves to the next sibling.
          val = getElementText();
          if (val == null) {
            throw new ClientException(new XMLStreamException("Missing name for category.", getReader().getLocation()));
          }
          category.setName(val); 
          
          asset.addCategory(category);
          nextElement();
        } while (isElement(XMLConstants.E_CATEGORY, level + 1));
      }
    }
    
    if (isElement(XMLConstants.E_RULES, level)) {
      nextElement();
      // Collects allOf, then anyOf, then noneOf values. Each kind is optional but must come in
      // this order, and a rules element with none of them still sets an empty RulesImpl on the
      // asset.
      RulesImpl rules = new RulesImpl();
      if (isElement(XMLConstants.E_ALL_OF, level + 1)) {
        do {
          rules.addAllOf(getElementText());
          nextElement();
        } while (isElement(XMLConstants.E_ALL_OF, level + 1));
      }
      if (isElement(XMLConstants.E_ANY_OF, level + 1)) {
        do  {
          rules.addAnyOf(getElementText());
          nextElement();
        } while (isElement(XMLConstants.E_ANY_OF, level + 1));
      }
      if (isElement(XMLConstants.E_NONE_OF, level + 1)) {
        do {
          rules.addNoneOf(getElementText());
          nextElement();
        } while (isElement(XMLConstants.E_NONE_OF, level + 1));
      }
      asset.setRules(rules);
    }
    
    // metas is mandatory even when empty; each createMeta call consumes one meta and advances, so
    // the loop runs until the reader leaves meta elements at level + 1.
    requireElement(XMLConstants.E_METAS, level);
    nextElement();
    if (isElement(XMLConstants.E_META, level + 1)) {
      do {
        createMeta(asset);
      } while (isElement(XMLConstants.E_META, level + 1));
    }
    
    // groups is also mandatory and is the last child read; after the final group the reader is on
    // whatever follows this asset.
    requireElement(XMLConstants.E_GROUPS, level);
    nextElement();
    if (isElement(XMLConstants.E_GROUP, level + 1)) {
      do {
        createGroup(asset);
      } while (isElement(XMLConstants.E_GROUP, level + 1));
    }
  }
  
  private void createGroup(final AssetImpl asset) {
    // asset.createGroup supplies the group object, and handleGroup fills it from the current group
    // element.
    handleGroup(asset.createGroup());
  }

  private void handleGroup(final GroupImpl group) {
    
    // The type attribute is not checked here and may be stored as null.
    String val = getAttributeValue(XMLConstants.A_TYPE);
    group.setType(val);
    
    nextElement();
    final int level = getElementLevel();
    
    if (isElement(XMLConstants.E_DEVICE_COMPATIBLE, level)) {
      // The presence of deviceCompatible marks the group as device filtered; its text then gives
      // the compatibility flag.
      group.setDeviceFiltered(true);
      group.setDeviceCompatible(getElementBoolean());
      nextElement();
    }
    
    requireElement(XMLConstants.E_METAS, level);
    nextElement();
    if (isElement(XMLConstants.E_META, level + 1)) {
      do {
        createMeta(group);
      } while (isElement(XMLConstants.E_META, level + 1));
    }
    
    requireElement(XMLConstants.E_ITEMS, level);
    nextElement();
    if (isElement(XMLConstants.E_ITEM, level + 1)) {
      
      // Items are collected first so references can be resolved once every item of the group is
      // known, whatever their order in the document.
      final List<ItemImpl> items = new ArrayList<ItemImpl>();
      
      do {
        items.add(createItem(group));
      } while (isElement(XMLConstants.E_ITEM, level + 1)); 
      
      // Links each item whose itemRef matches another item's uri in the same group, in both
      // directions. With item a (uri "a") and item b (itemRef "a"), b gets a as its referenced
      // item and a gets b as a referring item. If several items share that uri, each is linked and
      // the last one stays the referenced item.
      for (final ItemImpl item : items) {
        String refUri = item.getItemRefUri();
        if (refUri != null) {
          for (final ItemImpl refItem : items) {
            if (refUri.equals(refItem.getUri())) {
              item.setReferencedItem(refItem);
              refItem.addReferringItem(item);
            }
          }
        }
      }
    }
  }
  
  private ItemImpl createItem(final GroupImpl group) {
    
    final ItemImpl item = group.createItem();
    
    // uri is mandatory because reference resolution in handleGroup matches on it; itemRef is
    // optional.
    String val = getAttributeValue(XMLConstants.A_URI);
    if (val == null) {
      throw new ClientException("Missing uri attribute: " + getReader().getLocation());
    }
    item.setUri(val);
    
    val = getAttributeValue(XMLConstants.A_ITEM_REF);
    item.setItemRefUri(val);
    
    nextElement();
    final int level = getElementLevel();
    
    if (isElement(XMLConstants.E_DEVICE_PREFERRED, level)) {
      item.setDevicePreferred(getElementBoolean());
      nextElement();
    }
    
    // Devices sit at the same depth as the item's other children, after devicePreferred and before
    // contentType.
    if (isElement(XMLConstants.E_DEVICE, level)) {
      do {
        createDevice(item);
      } while (isElement(XMLConstants.E_DEVICE, level));
    }
    
    // contentType is mandatory; filename and size may follow, then metas, which is also mandatory.
    requireElement(XMLConstants.E_CONTENT_TYPE, level);
    item.setContentType(getElementText());
    nextElement();
    
    if (isElement(XMLConstants.E_FILENAME, level)) {
      item.setFilename(getElementText());
      nextElement();
    }
    
    if (isElement(XMLConstants.E_SIZE, level)) {
      // An empty size element is stored as -1 by getElementInt.
      item.setSize(getElementInt());
      nextElement();
    }
    
    requireElement(XMLConstants.E_METAS, level);
    nextElement();
    if (isElement(XMLConstants.E_META, level + 1)) {
      do {
        createMeta(item);
      } while (isElement(XMLConstants.E_META, level + 1));
    }
    
    return item;
  }
  
  /**
   * These overloads let each meta loop add the parsed meta to whichever owner it is filling.
   */
  private void createMeta(final GroupImpl group) {
    group.addMeta(createMeta());
  }
  
  private void createMeta(final ItemImpl item) {
    item.addMeta(createMeta());
  }
  
 
  private void createDevice(final ItemImpl item) {
    
    // The device knows its item and group and is registered with the group, the item and the
    // owning asset, so it can be reached from each of them. The casts require those to be the Impl
    // classes this deserializer builds.
    final DeviceImpl device = new DeviceImpl(item, item.getGroup());
    createDevice(device);
    ((GroupImpl)item.getGroup()).addDevice(device);
    item.addDevice(device);
    ((AssetImpl)item.getGroup().getAsset()).addDevice(device);
  }
  

  private void createMeta(final AssetImpl asset) {
    asset.addMeta(createMeta());
  }
  
  private void createMeta(final AssetListImpl list) {
    list.addMeta(createMeta());
  }
  
  private void createMeta(final CategoryImpl category) {
    category.addMeta(createMeta());
  }
  
  private Meta createMeta() {
    final MetaImpl meta = new MetaImpl();  
    String val;
    
    // name is mandatory; the value is the element text, which is null when empty.
    val = getAttributeValue(XMLConstants.A_NAME);
    if (val == null) {
      throw new ClientException(new XMLStreamException("Missing name for meta.", getReader().getLocation()));
    }
    meta.setName(val);
    
    meta.setValue(getElementText());
    // After getElementText the reader is on the meta's end tag, so this moves to the next sibling,
    // which the caller's loop then tests.
    nextElement();
    
    return meta;
  }
  
  private Device createDevice(final DeviceImpl device) {
    
    // Used for devices nested in items: brand, model and user agent come from attributes, and the
    // device id comes from the element text.
    device.setBrand(getAttributeValue(XMLConstants.A_DEVICE_BRAND));
    device.setModel(getAttributeValue(XMLConstants.A_DEVICE_MODEL));
    device.setUserAgent(getAttributeValue(XMLConstants.A_DEVICE_USER_AGENT));
    device.setDeviceID(getElementText());
    nextElement();
    
    return device;
  }
  
  private Device createDevice() {
    
    // Used for the standalone device list: every value comes from attributes, including the id,
    // and the element's text is never read.
    final DeviceImpl device = new DeviceImpl();
    
    device.setBrand(getAttributeValue(XMLConstants.A_DEVICE_BRAND));
    device.setModel(getAttributeValue(XMLConstants.A_DEVICE_MODEL));
    device.setDeviceID(getAttributeValue(XMLConstants.A_ID));
    device.setUserAgent(getAttributeValue(XMLConstants.A_DEVICE_USER_AGENT));
    
    try {
      // Integer.parseInt throws NumberFormatException for both a missing attribute (null) and
      // non-numeric text, so either case leaves the width at whatever DeviceImpl holds by default.
      device.setScreenWidth(Integer.parseInt(getAttributeValue(XMLConstants.A_DEVICE_WIDTH)));
    } catch (final NumberFormatException e) {
      // default value is ok
    }
    try {
      device.setScreenHeight(Integer.parseInt(getAttributeValue(XMLConstants.A_DEVICE_HEIGHT)));
    } catch (final NumberFormatException e) {
      // default value is ok
    }
    
    // No getElementText call happened here, so this steps from the device's start tag to the next
    // start tag.
    nextElement();
      
    return device;
  }
  
  private List<UIField> toUIFields() {
    nextElement();
    final List<UIField> fields = new ArrayList<UIField>();
    // Unlike assets, a uiFields root at depth 1 is required; there is no single-field form.
    requireElement(XMLConstants.QUERY_E_UIFIELDS, 1);

    try {
      nextElement();
      // Every start element after the root becomes a field built from its type, name and id
      // attributes, whatever its name or depth; missing attributes are passed as null.
      while (getReader().hasNext()) {
        final UIField field = new UIFieldImpl(getAttributeValue(XMLConstants.A_TYPE), getAttributeValue(XMLConstants.A_NAME), getAttributeValue(XMLConstants.A_ID));
        fields.add(field);
        nextElement();
      }
    } catch (final XMLStreamException e) {
      throw new ClientException(e);
    }

    requireEvent(XMLStreamReader.END_DOCUMENT);
    return fields;
  }
  
  private List<CommerceItem> toCommerceItems() {
    nextElement();
    final List<CommerceItem> items = new ArrayList<CommerceItem>();
    requireElement(XMLConstants.QUERY_E_COMMERCEITEMS, 1);

    try {
      nextElement();
      CommerceItem item = null;
      while (getReader().hasNext()) {
        // Only item elements at depth 2 create commerce items. enumValue elements at depth 3 add
        // their text to the most recent item, and nextElement skips any other element.
        if (isElement(XMLConstants.QUERY_E_ITEM, 2)) {
          if (getAttributeValue(XMLConstants.A_TYPE) == null) {
            throw new ClientException(new XMLStreamException("Missing type for commerce item.", getReader().getLocation()));
          }
          // The type attribute selects the implementation. For "number", the max and min
          // attributes are passed in that order, so max="10" min="0" gives NumberItemImpl("10",
          // "0"). Any unlisted value fails with the reader's location.
          if (getAttributeValue(XMLConstants.A_TYPE).equals("string")) {
            item = new StringItemImpl();
          } else if (getAttributeValue(XMLConstants.A_TYPE).equals("number")) {
            item = new NumberItemImpl(getAttributeValue(XMLConstants.A_MAX), getAttributeValue(XMLConstants.A_MIN));
          } else if (getAttributeValue(XMLConstants.A_TYPE).equals("boolean")) {
            item = new BooleanItemImpl();
          } else if (getAttributeValue(XMLConstants.A_TYPE).equals("date")) {
            item = new DateItemImpl();
          } else if (getAttributeValue(XMLConstants.A_TYPE).equals("time")) {
            item = new TimeItemImpl();
          } else if (getAttributeValue(XMLConstants.A_TYPE).equals("datetime")) {
            item = new DatetimeItemImpl();
          } else if (getAttributeValue(XMLConstants.A_TYPE).equals("enum")) {
            item = new EnumItemImpl();
          } else {
            throw new ClientException(new XMLStreamException("Unknown type for commerce item: "
                + getAttributeValue(XMLConstants.A_TYPE), getReader().getLocation()));
          }
          item.setId(getAttributeValue(XMLConstants.A_ID));
          item.setName(getAttributeValue(XMLConstants.A_NAME));
          items.add(item);
        } else if (isElement(XMLConstants.QUERY_E_ENUMVALUE, 3)) {
          ((EnumItemImpl) item).addEnumValue(getElementText());
        }
        nextElement();
      }
    } catch (final XMLStreamException e) {
      throw new ClientException(e);
    }

    requireEvent(XMLStreamReader.END_DOCUMENT);
    return items;
  }
  
  private List<Device> toDevices() {
    nextElement();
    final List<Device> devices = new ArrayList<Device>();
    
    // A root matching E_DEVICES_NO_NS holds any number of devices; any other root is read as one
    // device.
    if (isElement(XMLConstants.E_DEVICES_NO_NS, 1)) {
      try {
        nextElement();
        while (getReader().hasNext()) {
          devices.add(createDevice());
        }
      } catch (final XMLStreamException e) {
        throw new ClientException(e);
      }
    } else {
      devices.add(createDevice());
    }

    requireEvent(XMLStreamReader.END_DOCUMENT);
    return devices;
  }

  private List<Counter> toCounters() {
    nextElement();
    final List<Counter> counters = new ArrayList<Counter>();
    // A counters root at depth 1 is required; there is no single-counter form.
    requireElement(XMLConstants.QUERY_E_COUNTERS, 1);

    try {
      nextElement();
      while (getReader().hasNext()) {
        counters.add(createCounter());
      }
    } catch (final XMLStreamException e) {
      throw new ClientException(e);
    }

    requireEvent(XMLStreamReader.END_DOCUMENT);
    return counters;
  }

  private Counter createCounter() {
    final CounterImpl counter = new CounterImpl();
    // The counter's own depth, taken before moving, so its children are expected one level deeper.
    int level = getElementLevel();

    requireElement(XMLConstants.QUERY_E_COUNTER, level);

    // The three children must appear in exactly this order: name, value, count. An empty count
    // becomes -1.
    nextElementRequire(XMLConstants.QUERY_E_NAME, level + 1);
    counter.setName(getElementText());

    nextElementRequire(XMLConstants.QUERY_E_VALUE, level + 1);
    counter.setValue(getElementText());

    nextElementRequire(XMLConstants.QUERY_E_COUNT, level + 1);
    counter.setCount(getElementInt());
    
    // Moves past the count's end tag and the counter's end tag to the next counter, or to the
    // document end.
    nextElement();
    
    return counter;
  }
  
  private List<AssetList> toLists() {
    nextElement();
    final List<AssetList> lists = new ArrayList<AssetList>();
    // A lists root holds any number of lists; any other root is read as one list.
    if (isElement(XMLConstants.E_LISTS, 1)) {
      try {
        nextElement();
        while (getReader().hasNext()) {
          lists.add(createList());
        }
      } catch (final XMLStreamException e) {
        throw new ClientException(e);
      }
    } else {
      lists.add(createList());
    }
    requireEvent(XMLStreamReader.END_DOCUMENT);
    return lists;
  }
  
  private AssetList createList() {
    
    final AssetListImpl list = new AssetListImpl();
    String val;
        
    val = getAttributeValue(XMLConstants.A_ID);
    if (val == null) {
      throw new ClientException("Missing id for a List");
    }
    list.setId(val);
    
    handleList(list);  
    
    return list;
  }
  
  private void handleList(final AssetListImpl list) {
    
    nextElement();
    final int level = getElementLevel();

    // assetType and name are mandatory and come first. description and ownerId are optional and
    // stored, while created and modified are accepted without their values being stored.
    requireElement(XMLConstants.E_ASSET_TYPE, level);
    list.setAssetType(getElementText());
    
    nextElementRequire(XMLConstants.E_NAME, level);
    list.setName(getElementText());
    
    nextElement();
    if (isElement(XMLConstants.E_DESCRIPTION, level)) {
      list.setDescription(getElementText());
      nextElement();
    }
    
    if (isElement(XMLConstants.E_OWNER_ID, level)) {
      list.setOwnerId(getElementText());
      nextElement();
    }
    
    if (isElement(XMLConstants.E_CREATED, level)) {
      nextElement();
    }
    
    if (isElement(XMLConstants.E_MODIFIED, level)) {
      nextElement();
    }
    
    requireElement(XMLConstants.E_METAS, level);
    nextElement();
    if (isElement(XMLConstants.E_META, level + 1)) {
      do {
        createMeta(list);
      } while (isElement(XMLConstants.E_META, level + 1));
    }
    
    // Each asset in the list goes through the same createAsset used at top level, one level
    // deeper. handleAsset works relative to its first child's depth, so the nesting needs no
    // special handling.
    requireElement(XMLConstants.E_ASSETS, level);
    nextElement();
    if (isElement(XMLConstants.E_ASSET, level + 1)) {
      do {
        list.addAsset(createAsset());
      } while (isElement(XMLConstants.E_ASSET, level + 1));
    }
  }
    
  private List<Category> toCategories() {
    nextElement();
    final List<Category> categories = new ArrayList<Category>();
    
    // A categories root holds any number of categories; any other root is read as one category.
    if (isElement(XMLConstants.E_CATEGORIES, 1)) {
      try {
        nextElement();
        while (getReader().hasNext()) {
          categories.add(createCategory());
        }
      } catch (final XMLStreamException e) {
        throw new ClientException(e);
      }
    } else {
      categories.add(createCategory());
    }
    requireEvent(XMLStreamReader.END_DOCUMENT);
    return categories;
  }
   
  private Category createCategory() {
    
    final CategoryImpl category = new CategoryImpl();
    String val;
        
    val = getAttributeValue(XMLConstants.A_ID);
    if (val == null) {
      throw new ClientException("Missing id for a Category");
    }
    category.setId(val);
    
    handleCategory(category);  
    
    return category;
  }
  
  private void handleCategory(final CategoryImpl category) {
    
    nextElement();
    final int level = getElementLevel();

    // name is mandatory; created and modified are optional dates. Unlike assets and lists, the
    // metas element may be left out entirely.
    requireElement(XMLConstants.E_NAME, level);
    category.setName(getElementText());
    
    nextElement();
    if (isElement(XMLConstants.E_CREATED, level)) {
      category.setCreated(getElementDate());
      nextElement();
    }
    
    if (isElement(XMLConstants.E_MODIFIED, level)) {
      category.setModified(getElementDate());
      nextElement();
    }
    
    if (isElement(XMLConstants.E_METAS, level)) {
      nextElement();
      if (isElement(XMLConstants.E_META, level + 1)) {
        do {
          createMeta(category);
        } while (isElement(XMLConstants.E_META, level + 1));
      }
    }
  }
    
}
