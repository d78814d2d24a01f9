/*
 * Shows an alert dialog with a title and message in one of two forms. If a click listener is
 * given, "Да" and "Отмена" both go to that listener. Otherwise a single "OK" button can start an
 * activity of a given class and can finish the hosting activity. The factories fill the fields of
 * a fresh instance directly. onSaveInstanceState and onCreate carry every field except the
 * listener across recreation, so a rebuilt dialog with no listener takes the OK form.
 */
package com.evrezo.dev.common.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {

    private String alertDialogTitle;
    private String alertDialogMessage;
    /**
     * Activity class that OK starts; null means OK starts nothing.
     */
    private Class nextActivity;
    /**
     * Null and false both mean the hosting activity stays; only true finishes it.
     */
    private Boolean finishCurrentActivity;
    private DialogInterface.OnClickListener onClickListener;

    /**
     * OK form: a null class or flag leaves that field null, so OK only closes the dialog.
     */
    public static AlertDialogFragment createFragmentInstance(String title, String message, Class nextActivity, Boolean finishCurrentActivity) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.alertDialogTitle = title;
        alertDialogFragment.alertDialogMessage = message;

        if (nextActivity != null) {
            alertDialogFragment.nextActivity = nextActivity;
        }
        if (finishCurrentActivity != null) {
            alertDialogFragment.finishCurrentActivity = finishCurrentActivity;
        }
        return alertDialogFragment;
    }

    /**
     * Listener form; the listener tells the buttons apart by its which argument, BUTTON_POSITIVE
     * or BUTTON_NEGATIVE.
     */
    public static AlertDialogFragment createFragmentInstance(String title, String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.alertDialogTitle = title;
        alertDialogFragment.alertDialogMessage = message;
        alertDialogFragment.onClickListener = onClickListener;
        return alertDialogFragment;
    }

    /**
     * A dialog that the system rebuilds, after a rotation or a restored process, gets back its
     * texts and target. A listener is code of the screen that made the dialog and can't be kept.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            alertDialogTitle = savedInstanceState.getString("alertDialogTitle");
            alertDialogMessage = savedInstanceState.getString("alertDialogMessage");
            nextActivity = (Class) savedInstanceState.getSerializable("nextActivity");
            finishCurrentActivity = (Boolean) savedInstanceState.getSerializable("finishCurrentActivity");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("alertDialogTitle", alertDialogTitle);
        outState.putString("alertDialogMessage", alertDialogMessage);
        // Class and Boolean are both Serializable, and null values come back as null in onCreate.
        outState.putSerializable("nextActivity", nextActivity);
        outState.putSerializable("finishCurrentActivity", finishCurrentActivity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A non-null listener alone picks the two-button form; the saved target class and flag are
        // then ignored.
        if (onClickListener!=null) {
            builder.setTitle(alertDialogTitle)
                    .setMessage(alertDialogMessage)
                    .setPositiveButton("Да", onClickListener)
                    .setNegativeButton("Отмена", onClickListener);

            return builder.create();
        } else {
            builder.setTitle(alertDialogTitle)
                    .setMessage(alertDialogMessage)
                    .setPositiveButton("OK", (dialog, id) -> {
                        if (nextActivity != null) {
                            Intent intent = new Intent(getActivity(), nextActivity);

                            // With finish set, CLEAR_TOP removes any activities above an existing
                            // instance of the target in the task, so the user does not return to
                            // them.
                            if (finishCurrentActivity != null && finishCurrentActivity) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            }

                            getActivity().startActivity(intent);
                        }

                        // Runs after the start and also when no class was given, so OK can simply
                        // close the current screen.
                        if (finishCurrentActivity != null && finishCurrentActivity) {
                            getActivity().finish();
                        }

                    });
            // Create the AlertDialog object and return it
            return builder.create();
        }
    }

}
