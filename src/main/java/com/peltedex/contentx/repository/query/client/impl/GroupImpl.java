/*
 * Holds one group of an asset: its type, its device flags, its owning asset, and the items and
 * devices it contains. Items and devices are created through the group's factory methods, which
 * register each new object in the group's own collections. Lookups by item type go through a map
 * that is built lazily on first use. The preferred item is the first item flagged
 * device-preferred, or else the first item, and it supplies the access, download and gift URIs.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.Asset;
import com.peltedex.contentx.repository.query.client.model.Device;
import com.peltedex.contentx.repository.query.client.model.Group;
import com.peltedex.contentx.repository.query.client.model.Item;
import com.peltedex.contentx.repository.query.client.model.Meta;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class GroupImpl extends AbstractMetaAssociated implements Group {

    public static final String _REV_ID_ = "$Revision: 307619 $";
    private static final long serialVersionUID = 9139327132505307733L;

    private String type;

    private boolean deviceCompatible;

    private boolean deviceFiltered;

    /**
     * Keeps items in creation order, which matters because getPreferredItem falls back to the
     * first entry and the type map lists items in this order.
     */
    private final List<Item> items = new LinkedList<Item>();
    /**
     * Lazy index from item type to the items of that type; it stays null until initItemSearch
     * first runs.
     */
    private Map<String, List<Item>> type2Item;

    private Asset asset;

    /**
     * A set, so a device added twice is kept once according to its equals and hashCode.
     */
    private final Set<Device> devices = new HashSet<Device>();

    public GroupImpl() {
    }

    /**
     * {@inheritDoc}
     */
    public String getType() {
        return type;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isDeviceCompatible() {
        return deviceCompatible;
    }

    public boolean isDeviceFiltered() {
        return deviceFiltered;
    }

    /**
     * {@inheritDoc}
     */
    public Item getItemByType(String itemType) {
        initItemSearch();
        // Returns the first item of the given type in creation order, or null when no item has
        // that type; items with a null type are never indexed.
        return type2Item.get(itemType) != null ? type2Item.get(itemType).get(0) : null;
    }

    /**
     * {@inheritDoc}
     */
    public List<Item> getItems() {
        return items;
    }

    /** {@inheritDoc} */
    public List<Item> getItems(String itemType) {
        initItemSearch();
        // Returns null rather than an empty list when no item has this type, and the list returned
        // is the map's own.
        return type2Item.get(itemType);
    }

    /**
     * {@inheritDoc}
     */
    public Asset getAsset() {
        return asset;
    }

    /** {@inheritDoc} */
    public URI getAccessURI() {
        Item item = getPreferredItem();
        return (item == null) ? null : item.getAccessURI();
    }

    /** {@inheritDoc} */
    public URI getDownloadURI() {
        Item item = getPreferredItem();
        return (item == null) ? null : item.getDownloadURI();
    }

    /**
     * {@inheritDoc}
     */
    public Item getPreferredItem() {
        // Example: items A (not preferred), B (preferred) and C (preferred) give B; with none
        // preferred the result is A; with no items it is null, and the URI getters then return
        // null.
        Item item = getItems().size() > 0 ? getItems().get(0) : null;
        for (Item i : getItems()) {
            if (i.isDevicePreferred()) {
                item = i;
                break;
            }
        }
        return item;
    }

    /**
     * Builds the map only once and never rebuilds it, so items created after the first type lookup
     * are not in it.
     */
    void initItemSearch() {
        if (type2Item == null) {
            type2Item = new HashMap<String, List<Item>>();
            for (Item item : getItems()) {
                if (item.getType() == null)
                    continue;
                // This re-enters initItemSearch, which returns at once because type2Item was
                // assigned before the loop, and then reads the list built so far for this type.
                List<Item> itemsForType = getItems(item.getType());
                if (itemsForType == null) {
                    itemsForType = new ArrayList<Item>();
                    type2Item.put(item.getType(), itemsForType);
                }
                itemsForType.add(item);
            }
        }
    }

    ItemImpl createItem() {
        // The new item keeps this group as its parent and later reaches the asset id through it
        // when building its URIs.
        ItemImpl item = new ItemImpl(this);
        items.add(item);
        return item;
    }

    DeviceImpl createDevice() {
        DeviceImpl device = new DeviceImpl(this);
        devices.add(device);
        return device;
    }

    void setType(String type) {
        this.type = type;
    }

    void setDeviceCompatible(boolean deviceCompatible) {
        this.deviceCompatible = deviceCompatible;
    }

    void setDeviceFiltered(boolean deviceFiltered) {
        this.deviceFiltered = deviceFiltered;
    }

    void setAsset(Asset asset) {
        this.asset = asset;
    }

    /**
     * @see com.peltedex.contentx.repository.query.client.model.Group#getDevices()
     */
    public List<Device> getDevices() {
        // Copies the set into a fresh list, so changes to the returned list do not touch the
        // group; the order follows the HashSet.
        return new ArrayList<Device>(devices);
    }

    public void addDevice(Device device) {
        devices.add(device);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        toString(b);
        return b.toString();
    }

    public void toString(StringBuilder b) {
        b.append(" Group[");
        b.append("type=");
        b.append(getType());
        b.append(",deviceCompatible=");
        b.append(isDeviceCompatible());

        // The casts require every meta, item and device here to be the implementation classes of
        // this package; any other type throws ClassCastException.
        for (Meta meta : getMetas())
            ((MetaImpl) meta).toString(b);

        for (Item item : getItems()) {
            ((ItemImpl) item).toString(b);
        }

        for (Device device : getDevices()) {
            ((DeviceImpl) device).toString(b);
        }
        b.append("]");
    }

    public URI getGiftURI() {
        Item item = getPreferredItem();
        return (item == null) ? null : item.getGiftURI();
    }

}
