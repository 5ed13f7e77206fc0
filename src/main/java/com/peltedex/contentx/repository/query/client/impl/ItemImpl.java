/*
 * Holds one item of a group: its file details, its uri (which also serves as its id), a
 * device-preferred flag, its devices, and links to the item it references and to the items
 * referring to it. Its access, download and gift URIs are built by appending an action and the
 * owning asset's id to the uri. The asset is reached through the group passed to the constructor,
 * so that group needs its asset set before these getters run. Devices created here are tied both
 * to this item and to its group.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.Device;
import com.peltedex.contentx.repository.query.client.model.Group;
import com.peltedex.contentx.repository.query.client.model.Item;
import com.peltedex.contentx.repository.query.client.model.Meta;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ItemImpl extends AbstractMetaAssociated implements Item {

    public static final String _REV_ID_ = "$Revision: 307619 $";
    private static final long serialVersionUID = -3628822766228861136L;

    private String contentType;

    private String filename;

    private int size;

    private String type;

    /**
     * The raw URI string; it doubles as the id and is the base of every generated URI, so
     * createURI needs it set.
     */
    private String uri;

    private boolean devicePreferred;

    /**
     * The owning group, fixed at construction; the asset id for the URIs is read through it.
     */
    private final Group group;

    private final Set<Device> devices = new HashSet<Device>();

    /**
     * The referenced item's uri as it was read; turning it into referencedItem happens separately
     * through setReferencedItem.
     */
    private String refUri;

    private Item referencedItem;

    private List<Item> referringItems = new ArrayList<Item>();


    ItemImpl(Group group) {
        this.group = group;
    }

    /**
     * {@inheritDoc}
     */
    public Group getGroup() {
        return group;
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
    public String getContentType() {
        return contentType;
    }

    /**
     * {@inheritDoc}
     */
    public String getFilename() {
        return filename;
    }

    /**
     * {@inheritDoc}
     */
    public int getSize() {
        return size;
    }

    void setUri(String uri) {
        this.uri = uri;
    }

    void setContentType(String contentType) {
        this.contentType = contentType;
    }

    void setFilename(String filename) {
        this.filename = filename;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setDevicePreferred(boolean b) {
        this.devicePreferred = b;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        toString(b);
        return b.toString();
    }

    public void toString(StringBuilder b) {
        b.append(" Item[");
        b.append("size=");
        b.append(getSize());
        b.append(",contentType=");
        b.append(getContentType());
        b.append(",filename=");
        b.append(getFilename());
        b.append(",type=");
        b.append(getType());
        b.append(",uri=");
        b.append(uri);

        for (Meta meta : getMetas())
            ((MetaImpl) meta).toString(b);

        for (Device device : getDevices()) {
            ((DeviceImpl) device).toString(b);
        }

        b.append("]");
    }

    /** {@inheritDoc} */
    public URI getAccessURI() {
        return createURI("access");
    }

    /** {@inheritDoc} */
    public URI getDownloadURI() {
        return createURI("download");
    }

    /** {@inheritDoc} */
    public String getId() {
        return uri;
    }

    /** {@inheritDoc} */
    public boolean isDevicePreferred() {
        return devicePreferred;
    }

    private URI createURI(String action) {
        try {

            this.getGroup().getAsset().getId();

        } catch (Exception e) {
            e.printStackTrace();
        }

        String uriWithParams;

        if (uri.indexOf('?') == -1) {
            uriWithParams = uri + "?action=" + action + "&assetId=" + getGroup().getAsset().getId();
        } else {
            uriWithParams = uri + "&action=" + action + "&assetId=" + getGroup().getAsset().getId();
        }

        try {
            return new URI(uriWithParams);
        } catch (URISyntaxException e) {
            // A string that is not a valid URI becomes an unchecked exception whose message
            // contains the failing string.
            throw new RuntimeException("Invalid item URI: " + uriWithParams, e);
        }
    }

    private URI createGiftURI(String action) {
        try {

            this.getGroup().getAsset().getId();

        } catch (Exception e) {
            e.printStackTrace();
        }

        String uriWithParams;

        if (uri.indexOf('?') == -1) {
            uriWithParams = uri + "?action=" + action + "&assetId=" + getGroup().getAsset().getId();
        } else {
            uriWithParams = uri + "&action=" + action + "&assetId=" + getGroup().getAsset().getId();
        }
        uriWithParams = uriWithParams + "&type=gift";

        try {
            return new URI(uriWithParams);
        } catch (URISyntaxException e) {
            throw new RuntimeException("Invalid item URI: " + uriWithParams, e);
        }
    }

    /**
     * @see com.peltedex.contentx.repository.query.client.model.Item#getDevices()
     */
    public List<Device> getDevices() {
        // Returns a fresh list copied from the set, so changes to it leave the item's devices as
        // they were.
        return new ArrayList<Device>(devices);
    }

    void addDevice(Device device) {
        devices.add(device);
    }

    DeviceImpl createDevice() {
        // The device receives both this item and its group, whereas GroupImpl.createDevice passes
        // only the group.
        DeviceImpl device = new DeviceImpl(this, getGroup());
        devices.add(device);
        return device;
    }

    public URI getGiftURI() {
        // Gift links always use the download action.
        return createGiftURI("download");
    }

    public String getItemRefUri() {
        return refUri;
    }

    public void setItemRefUri(String refUri) {
        this.refUri = refUri;
    }

    public String getUri() {
        return uri;
    }


    public void setReferencedItem(ItemImpl item) {
        referencedItem = item;
    }

    public Item getReferencedItem() {
        // Null until setReferencedItem is called.
        return referencedItem;
    }

    public void addReferringItem(ItemImpl item) {
        referringItems.add(item);
    }

    public List<Item> getReferringItems() {
        // Returns the backing list itself, so changes made through it change this item.
        return referringItems;
    }
}
