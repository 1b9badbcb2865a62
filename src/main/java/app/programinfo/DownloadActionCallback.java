/*
 * Handles a tap on an already-downloaded item. It builds a bottom sheet with three entries in
 * fixed order (watch now, delete, view downloads) and shows it over the program info activity. The
 * sheet reports a selection through DialogCallbackReference to the activity's dialogCallback. All
 * labels come from the application context held by DownloadDbManager.
 */
package app.programinfo;

import android.content.Context;
import android.os.Bundle;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity;
import com.pelvatix.streamtv.sdk.download.utils.IPTVDownloadContainer;

import java.util.ArrayList;

import app.asset.AssetType;
import app.bottomsheet.BottomSheetItem;
import app.bottomsheet.BottomSheetUIData;
import app.bottomsheet.ListBottomSheet;
import app.download.database.DownloadDbManager;

public final class DownloadActionCallback implements IPTVDownloadContainer.OnDownloadedClickListener {
    public final ProgramInfoActivity activity;

    public DownloadActionCallback(ProgramInfoActivity programInfoActivity) {
        this.activity = programInfoActivity;
    }

    @Override
    public void onDownloadedClick() {
        Context appContext = DownloadDbManager.INSTANCE.getAppContext();
        String str = this.activity.objectType;
        ArrayList<BottomSheetItem> list = new ArrayList<>();
        list.add(new BottomSheetItem(appContext.getString(R.string.watch_now), R.drawable.vector_play));
        // Episodes get their own delete label, every other asset type uses the movie one
        String deleteLabel;
        // A null objectType is parsed as an empty string, and only the asset type with ordinal 2
        // gets the episode label.
        if (AssetType.Companion.parseObjectType(str == null ? "" : str).ordinal() != 2) {
            deleteLabel = appContext.getString(R.string.delete_movie);
        } else {
            deleteLabel = appContext.getString(R.string.delete_episode);
        }
        list.add(new BottomSheetItem(deleteLabel, R.drawable.vector_delete));
        list.add(new BottomSheetItem(appContext.getString(R.string.view_download), R.drawable.vector_view_downloads));
        BottomSheetUIData bottomSheetUIData = new BottomSheetUIData(list);
        ProgramInfoActivity programInfoActivity = this.activity;
        // A new reference is made on each tap and bound to this activity, so a selection reaches
        // the activity that opened the sheet.
        DialogCallbackReference dialogCallbackReference = new DialogCallbackReference(programInfoActivity);
        ListBottomSheet listBottomSheet = new ListBottomSheet(dialogCallbackReference);
        Bundle bundle = new Bundle();
        // Passing the items as a Parcelable fragment argument lets the sheet restore them if its
        // fragment is recreated.
        bundle.putParcelable("bottom_sheet_item_list", bottomSheetUIData);
        listBottomSheet.setArguments(bundle);
        listBottomSheet.show(this.activity.getSupportFragmentManager(), "BottomSheetFragment");
    }
}
