/*
 * An image view that styles itself on creation as a faded circle with a white stroke. It applies a
 * background drawable, equal padding on all sides, half that padding as a margin, and 40% opacity.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvotec.volumebooster.musicequalizer.R;

public class StrokedCircleView extends AppCompatImageView {

    public StrokedCircleView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.bg_circle_stroke_white);
        // 12dp of padding, so the margin becomes 6dp after the integer halving.
        int padding = DimensionUtils.dpToPx(getContext(), 12);
        int margin = padding / 2;
        setPadding(padding, padding, padding, padding);
        // The margins are set through LinearLayout params, so they take effect inside a
        // LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
        setAlpha(0.4f);
    }

}
