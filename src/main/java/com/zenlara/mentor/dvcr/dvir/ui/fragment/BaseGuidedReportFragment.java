/*
 * Common base for the guided report screens. It takes the shared report manager, picks up the
 * navigation callback from the attaching context, and builds a confirmation dialog whose yes
 * button closes the report. Subclasses read the callback and the manager directly and must supply
 * their own back handling.
 */
package com.zenlara.mentor.dvcr.dvir.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.interfaces.DamageReportManagerInterface;
import com.zenlara.mentor.dvcr.dvir.ui.callback.GuidedReportLocationCallback;
import com.zenlara.mentor.dvcr.util.MentorValues;

public abstract class BaseGuidedReportFragment extends Fragment {
    DamageReportManagerInterface damageReportManager = ReportManager.getReportInstance();
    GuidedReportLocationCallback callback;
    AlertDialog closeReportAlertDialog;

    protected BaseGuidedReportFragment() {}

    @Override
    public void onAttach(@NonNull Context context){
        super.onAttach(context);

        // If the host does not implement the callback, the field stays null, which is why callers
        // test it before use.
        if(context instanceof GuidedReportLocationCallback) {
            callback = (GuidedReportLocationCallback) context;
        }

        // Built on each attach, so the dialog is tied to the context the fragment is currently
        // attached to.
        closeReportAlertDialog = new AlertDialog.Builder(getContext())
                .setMessage(MentorValues.INSTANCE.getString(R.string.are_you_sure))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    if(callback != null) {
                        callback.closeReport();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dismissing on view teardown keeps an open dialog from outliving the view; any exception
        // thrown by the dismissal is swallowed.
        try {
            if(closeReportAlertDialog != null && closeReportAlertDialog.isShowing()) {
                closeReportAlertDialog.dismiss();
            }
        } catch (Exception ignored) { }
    }

    public abstract void onBackPressed();
}
