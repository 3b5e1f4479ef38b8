package androidx.databinding;

import android.view.View;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.databinding.GudiedReportItemDetailViewBindingImpl;

/**
 * The mapper that DataBindingUtil looks up by this name (the data-binding compiler normally writes
 * it): layout gudied_report_item_detail_view, whose root carries the tag below, binds to
 * GudiedReportItemDetailViewBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String GUDIED_REPORT_ITEM_DETAIL_VIEW_TAG = "layout/gudied_report_item_detail_view_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.gudied_report_item_detail_view) {
            return null;
        }
        Object tag = view.getTag();
        if (!GUDIED_REPORT_ITEM_DETAIL_VIEW_TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for gudied_report_item_detail_view is invalid. Received: " + tag);
        }
        return new GudiedReportItemDetailViewBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // only <merge> layouts bind several roots, and the app has none bound
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return GUDIED_REPORT_ITEM_DETAIL_VIEW_TAG.equals(tag) ? R.layout.gudied_report_item_detail_view : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
