/*
 * Queues dialog-request notifications and shows one libGDX dialog at a time on the parent screen.
 * handleNotification puts any note name other than fetch, close or clear into the DialogQueue,
 * though the interests listed here are just those three. It then opens the gate: if nothing is
 * shown, it removes the head of the queue, builds the dialog through getDialogEnum and getDialog,
 * adds it to the screen and shows it. The dialog answers through onResult, which reopens the gate
 * and, on FETCH_NEW_DIALOG, sends the fetch note that pulls the next queued request.
 */
package com.melvizo.common.view.mediators;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.dialogs.base.GdxBaseDialog;
import com.melvizo.common.view.dialogs.managed.base.DialogPriority;
import com.melvizo.common.view.dialogs.managed.base.DialogQueue;
import com.melvizo.common.view.dialogs.managed.base.DialogQueueItem;
import com.melvizo.common.view.dialogs.managed.base.OnGdxDialogResultListener;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.BaseMediator;
import com.melvizo.common.vo.DialogVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class GdxDialogsMediator extends BaseMediator implements OnGdxDialogResultListener {

    /**
     * Action values a dialog passes to onResult; FETCH_NEW_DIALOG is the only one acted on here,
     * and UnmanaggedGdxDialogMediator also checks for it.
     */
    public enum eGdxDialogsActions {
        FETCH_NEW_DIALOG,
        NO_ACTION;
    }

    private static final String TAG = GdxDialogsMediator.class.getSimpleName();

    // Mediator name constants
    private static final String MED = "gdx_dialogs_mediator";


    /**
     * Pending requests, inserted with their DialogPriority; onRemove sets it to null, and
     * forceClearDialogues checks for that.
     */
    private DialogQueue dialogQueue = new DialogQueue();
    /**
     * Gate flag: true from the moment a dialog is shown until that dialog calls onResult; while it
     * is true, new requests only wait in the queue.
     */
    private boolean isDialogDisplayed = false;
    /**
     * Last dialog built; getDialog(Enum, ...) also assigns it.
     */
    private GdxBaseDialog dialog;

    public GdxDialogsMediator(String mediatorName, IDestroyableView view) {
        super(mediatorName, view);
    }

    private BaseScreen getParent() {
        return (BaseScreen) viewComponent;
    }

    public GdxBaseDialog getDialog() {
        return dialog;
    }

    public boolean isDialogDisplayed() {
        return isDialogDisplayed;
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[] {
                "gdx_managed_dialog_fetch",
                "gdx_managed_dialog_close",
                "gdx_managed_dialog_clear"
        };
    }

    @Override
    public void handleNotification(final INotification notification) {
        final String noteName = notification.getName();
        Logging.d(TAG, "Received: " + noteName + " notification");
        DialogVO reqVO;
        // Any body that is not a DialogVO, null included, is replaced by a NORMAL-priority
        // DialogVO, so every queued item carries a priority.
        if (notification.getBody() instanceof DialogVO) {
            reqVO = (DialogVO)notification.getBody();
        } else {
            reqVO = new DialogVO(DialogPriority.NORMAL);
        }

        // Clear empties the pending requests but leaves a dialog that is already displayed on
        // screen.
        if ("gdx_managed_dialog_clear".equals(noteName)) {
            dialogQueue.clearAll();
            return;
        }

        // Close dismisses the current dialog without resetting isDialogDisplayed; in this class
        // only onResult reopens the gate.
        if ("gdx_managed_dialog_close".equals(noteName)) {
            if (dialog != null) {
                dialog.dissmiss();
            }
            return;
        }

        // add the notification to the dialog queue
        if(!"gdx_managed_dialog_fetch".equals(noteName)) {
            // A fetch note queues nothing; it only retries the gate below.
            dialogQueue.insert(new DialogQueueItem(noteName, reqVO), reqVO.getPriority());
        }

        Logging.d(TAG, "at the gate " + isDialogDisplayed);
        // Example: requests B and C arrive while dialog A is shown, so both are queued. A reports
        // FETCH_NEW_DIALOG, the fetch note removes the queue head and shows it, and the other
        // request waits for the next fetch.
        if(!dialogQueue.isEmpty() && !isDialogDisplayed ) {
            final String name = dialogQueue.remove().getNotificationName();
            // The item has already left the queue, so when no dialog is built (null) the request
            // is dropped and the gate stays open for the next note.
            dialog = getDialog(getDialogEnum(name), getParent(), this);
            // update state boolean: only a dialog built and shown shuts the gate
            isDialogDisplayed = dialog != null;
            Logging.i(TAG, "dialog " + dialog);
            if (dialog != null) {
                getParent().addActor(dialog);
                dialog.show();
            }
        }
    }

    /**
     * Hook that maps a queued notification name to the key handed to GdxDialogFactory; this base
     * version returns null.
     */
    protected Enum<?> getDialogEnum(String dialogName) {
        return null;
    }

    /**
     * Passes this mediator as the result listener, so the built dialog reports back to onResult;
     * the factory's result is also stored in the dialog field.
     */
    protected GdxBaseDialog getDialog(Enum<?> name, BaseScreen parent, OnGdxDialogResultListener listener) {
        dialog = GdxDialogFactory.getDialog(name, parent, listener);
        return dialog;
    }

    /**
     * Called when a dialog reports its result. Marks that no dialog is displayed
     * and, for FETCH_NEW_DIALOG, requests the next dialog from the queue.
     */
    @Override
    public void onResult(Enum<?> result, Object data) {
        // Every result reopens the gate, even an enum from another type; only FETCH_NEW_DIALOG
        // sends the fetch note, so after other results the queue waits for the next incoming
        // request.
        isDialogDisplayed = false;
        if (result instanceof eGdxDialogsActions) {
            final eGdxDialogsActions action = (eGdxDialogsActions)result;
            switch (action) {
                case FETCH_NEW_DIALOG:
                    // The note comes back to this mediator's handleNotification, which runs the
                    // gate against the queue.
                    sendNotification("gdx_managed_dialog_fetch");
                    break;
            }
        }
        Logging.i(TAG, "isDialogDisplayed " + isDialogDisplayed);
    }


    @Override
    public void onRegister() {
        super.onRegister();
    }

    @Override
    public void onRemove() {
        // Clears the queue, dismisses the shown dialog and drops both references before the
        // parent's removal.
        dialogQueue.clearAll();
        if (dialog != null) {
            dialog.dissmiss();
        }
        dialogQueue = null;
        dialog = null;
        super.onRemove();
    }

    /**
     * Unlike onRemove, this keeps the queue and dialog references and leaves isDialogDisplayed
     * unchanged.
     */
    public void forceClearDialogues() {
        if (dialogQueue != null) {
            dialogQueue.clearAll();
        }

        if (dialog != null) {
            dialog.dissmiss();
        }
    }
}
