package o5;

import android.view.View;

import com.alnorix.multi.noirladybug.subscription.SubsribeActivity;

/** The cancel text leaves the subscription screen as back does. */
public final class CancelTextClickListener implements View.OnClickListener {
    private final SubsribeActivity activity;

    public CancelTextClickListener(SubsribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
