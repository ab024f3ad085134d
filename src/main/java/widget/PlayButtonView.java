package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import app.mivaria.DensityUtils;

/**
 * The replay button of an ad video: a white triangle in a translucent circle.
 */
public class PlayButtonView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int size = DensityUtils.dpToPx(56);

    public PlayButtonView(Context context) {
        super(context);
        circlePaint.setColor(Color.parseColor("#80000000"));
        trianglePaint.setColor(Color.WHITE);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getWidth() / 2f;
        canvas.drawCircle(r, r, r, circlePaint);
        path.reset();
        path.moveTo(r * 0.75f, r * 0.5f);
        path.lineTo(r * 1.5f, r);
        path.lineTo(r * 0.75f, r * 1.5f);
        path.close();
        canvas.drawPath(path, trianglePaint);
    }
}
