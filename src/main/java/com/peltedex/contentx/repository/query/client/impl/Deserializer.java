/*
 * Declares the conversions from a repository response into lists of model objects: counters,
 * assets, asset lists, categories, UI fields, commerce items and devices. Each kind comes as a
 * pair of overloads. One takes a whole TransportResponse. The other takes a raw byte stream plus
 * the name of its character encoding, so content obtained outside the transport layer can be
 * parsed the same way.
 */
package com.peltedex.contentx.repository.query.client.impl;

import com.peltedex.contentx.repository.query.client.model.Asset;
import com.peltedex.contentx.repository.query.client.model.AssetList;
import com.peltedex.contentx.repository.query.client.model.Category;
import com.peltedex.contentx.repository.query.client.model.CommerceItem;
import com.peltedex.contentx.repository.query.client.model.Counter;
import com.peltedex.contentx.repository.query.client.model.Device;
import com.peltedex.contentx.repository.query.client.model.UIField;

import java.io.InputStream;
import java.util.List;

public interface Deserializer {
    public static final String _REV_ID_ = "$Revision: 307619 $";
    public List<Counter> toCounters(TransportResponse response);

    /**
     * The stream overloads take the text encoding as a separate argument, because a bare stream
     * has no headers to carry it.
     */
    public List<Counter> toCounters(InputStream in, String encoding);

    /** @param tResp
     *            TransportResponse from transport level
     * @return Assets */
    public List<Asset> toAssets(TransportResponse tResp);

    public List<Asset> toAssets(InputStream content, String encoding);


    public List<AssetList> toLists(TransportResponse tResp);

    public List<AssetList> toLists(InputStream content, String encoding);

    public List<Category> toCategories(TransportResponse tResp);

    public List<Category> toCategories(InputStream content, String encoding);

    public List<UIField> toUIFields(TransportResponse tResp);

    public List<UIField> toUIFields(InputStream content, String encoding);

    public List<CommerceItem> toCommerceItems(TransportResponse tResp);

    public List<CommerceItem> toCommerceItems(InputStream content, String encoding);

    public List<Device> toDevices(TransportResponse tResp);

    public List<Device> toDevices(InputStream content, String encoding);

}
