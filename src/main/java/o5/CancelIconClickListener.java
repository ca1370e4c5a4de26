package o5;

import android.view.View;

import com.alnorix.multi.noirladybug.subscription.SubsribeActivity;

/** The cancel icon leaves the subscription screen as back does. */
public final class CancelIconClickListener implements View.OnClickListener {
    private final SubsribeActivity activity;

    public CancelIconClickListener(SubsribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
