package CircularProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the outside circular progress view that FragmentExamEnd's layout inflates. It draws
 * a grey ring, a green arc over the part of it that the progress (0 to 100) covers, and the title
 * in the middle.
 */
public class CircularProgressBar_2 extends View {
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private String title = "";
	private int progress;
	
	public CircularProgressBar_2(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(8 * density);
		ringPaint.setColor(0xFFE0E0E0);
		arcPaint.set(ringPaint);
		arcPaint.setColor(0xFF2E7D32);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setTextSize(24 * density);
		titlePaint.setColor(Color.BLACK);
	}
	
	public void setTitle(String title) {
		this.title = title;
		invalidate();
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}
	
	public int getProgress() {
		return progress;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		float inset = ringPaint.getStrokeWidth() / 2;
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(bounds, 0, 360, false, ringPaint);
		canvas.drawArc(bounds, -90, 360 * progress / 100f, false, arcPaint);
		canvas.drawText(title, getWidth() / 2f, (getHeight() - titlePaint.ascent() - titlePaint.descent()) / 2, titlePaint);
	}
}
