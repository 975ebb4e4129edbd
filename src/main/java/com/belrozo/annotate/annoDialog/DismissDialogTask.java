package com.belrozo.annotate.annoDialog;

/**
 * A task that dismisses the annotate dialog.
 */
class DismissDialogTask implements Runnable {
    private final AnnotateDialog annotateDialog;

    /**
     * Construct a DismissDialogTask that dismisses the specified annotate dialog.
     * @param annotateDialog The AnnotateDialog to dismiss.
     */
    DismissDialogTask(AnnotateDialog annotateDialog) {
        this.annotateDialog = annotateDialog;
    }

    /**
     * Holds a strong reference to the dialog until this task is dropped, even after dismissal.
     */
    @Override
    public void run() {
        annotateDialog.dismiss();
    }
}
