package zentelix.ui.docview;

import android.os.CountDownTimer;

/**
 * Only completion matters; it ends the pending refresh that scheduleRedraw set.
 */
class RedrawTimer extends CountDownTimer
{

    @Override
    public void onFinish()
    {
        controller.pages.getViewport().clearPendingRefresh();
    }

    @Override
    public void onTick(long l)
    {
    }

    public RedrawTimer(DocController controller1, long l, long l1)
    {
        super(l, l1);
        controller = controller1;
    }

    final DocController controller;
}
