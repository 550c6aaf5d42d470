/*
 * Counts down once for DocController.scheduleRedraw; when it finishes it clears the viewport's
 * pending refresh flag, which also invalidates the view, while ticks do nothing.
 */
package zentelix.ui.docview;

import android.os.CountDownTimer;

class RedrawTimer extends CountDownTimer
{

    @Override
    public void onFinish()
    {
        // The viewport is looked up through the controller when the countdown ends.
        controller.pages.getViewport().clearPendingRefresh();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
    }

    public RedrawTimer(DocController controller, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.controller = controller;
    }

    final DocController controller;
}
