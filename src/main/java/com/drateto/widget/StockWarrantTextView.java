/*
 * Draws a single row of text cells from arrays the caller supplies: column positions and widths in
 * pixels, content strings, and the colours of a ProductRow. Nothing is drawn until setProductCount
 * is given a value above zero. Each of the first productCount columns is drawn inside its own
 * span, minus the left and right padding. Default height, font size and paddings come from dp
 * values scaled at construction, which requires the context to be an Activity.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.object.ProductRow;
import com.drateto.widget.text.StockTextRenderer;

public class StockWarrantTextView extends View
{
	private Context			context;
	private final String	tag		= "CrossExchangeTextView";
	private final boolean	flag	= false;
	/**
	 * Paired with columnPositions: column i spans columnPositions[i] to columnPositions[i] +
	 * columnWidths[i], so both need at least productCount entries.
	 */
	private int				columnWidths[];
	private int				columnPositions[];
	private int				productCount;
	private ProductRow		productRow;

	/**
	 * Needs productCount + 1 entries, since column i draws entry i + 1.
	 */
	private String			contentValues[];
	private Paint			paint;

	private int				columnHeight;
	private int				fontSize;
	private int				leftPadding;
	private int				rightPadding;
	/**
	 * onDraw overwrites this for every drawn column, so a value from setGravity lasts only until
	 * the next draw that has columns.
	 */
	private int				gravity;

	public StockWarrantTextView(Context context)
	{
		super(context);
		// The cast requires an Activity context; any other context throws ClassCastException.
		columnHeight = (int) DimensionTextUtility.scaleDp((Activity) context, 48);
		fontSize = (int) DimensionTextUtility.scaleDp((Activity) context, 18);
		leftPadding = (int) DimensionTextUtility.scaleDp((Activity) context, 5);
		rightPadding = (int) DimensionTextUtility.scaleDp((Activity) context, 5);
		gravity = Gravity.RIGHT;
		paint = new Paint();
		productCount = 0;
		this.context = context;
	}

	public StockWarrantTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public StockWarrantTextView(Context context, AttributeSet attrs, int defStyle)
	{
		this(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
		columnHeight = (int) DimensionTextUtility.scaleDp((Activity) context, 48);
		fontSize = (int) DimensionTextUtility.scaleDp((Activity) context, 18);
		leftPadding = (int) DimensionTextUtility.scaleDp((Activity) context, 5);
		rightPadding = (int) DimensionTextUtility.scaleDp((Activity) context, 5);
		gravity = Gravity.RIGHT;
		paint = new Paint();
		productCount = 0;

		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// colors and content values are offset by one against the column index
		for (int i = 0; i < productCount; i++)
		{
			// Column 6 is drawn centred and underlined. If its colour cannot be read, for example
			// with no ProductRow set, it falls back to white.
			if (i == 6)
			{
				try
				{
					paint.setColor(productRow.colors[i + 1]);
				}
				catch (Exception ex)
				{
					paint.setColor(Color.WHITE);
				}
				paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
				paint.setAntiAlias(true);
				StockTextRenderer.drawPlainText(context, columnPositions[i] + leftPadding, 0,
				        columnPositions[i] + columnWidths[i] - rightPadding, columnHeight, canvas,
				        fontSize, paint, contentValues[i + 1], Gravity.CENTER);
				// Clears the underline flag and colour so the following columns are drawn plain.
				paint.reset();
			}
			else
			{
				// Column 0 is centred and the others are right-aligned.
				if (i == (0))
				{
					gravity = Gravity.CENTER;
				}
				else
				{
					gravity = Gravity.RIGHT;
				}
				// If the colour or text cannot be read, such as with a null ProductRow or a short
				// content or colour array, the trace is printed and a yellow dash is drawn in the
				// cell instead. Column 3, for example, shows contentValues[4] in colors[4],
				// between columnPositions[3] + leftPadding and columnPositions[3] +
				// columnWidths[3] - rightPadding.
				try
				{
					paint.setColor(productRow.colors[i + 1]);
					paint.setAntiAlias(true);
					StockTextRenderer.drawPlainText(context, columnPositions[i] + leftPadding, 0,
					        columnPositions[i] + columnWidths[i] - rightPadding, columnHeight,
					        canvas, fontSize, paint, contentValues[i + 1], gravity);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					paint.setColor(Color.YELLOW);
					paint.setAntiAlias(true);
					StockTextRenderer.drawPlainText(context, columnPositions[i] + leftPadding, 0,
					        columnPositions[i] + columnWidths[i] - rightPadding, columnHeight,
					        canvas, fontSize, paint, "-", gravity);
				}
			}
		}
	}

	public void setColumnWidth(int[] columnWidths)
	{
		this.columnWidths = columnWidths;
	}

	public int[] getColumnWidth()
	{
		return columnWidths;
	}

	public void setColumnPosition(int[] columnPositions)
	{
		this.columnPositions = columnPositions;
	}

	public int[] getColumnPosition()
	{
		return columnPositions;
	}

	public void setProductRow(ProductRow row)
	{
		this.productRow = row;
	}

	/**
	 * Zero, the initial value, draws nothing. Like the other setters, this only stores the value
	 * and requests no redraw.
	 */
	public void setProductCount(int count)
	{
		this.productCount = count;
	}

	public void setContentValues(String[] strs)
	{
		contentValues = strs;
	}

	public void setColumnHeight(int height)
	{
		this.columnHeight = height;
	}

	public int getColumnHeight()
	{
		return columnHeight;
	}

	public void setFontSize(int size)
	{
		this.fontSize = size;
	}

	public int getFontSize()
	{
		return fontSize;
	}

	public void setGravity(int gravity)
	{
		this.gravity = gravity;
	}

	public int getGravity()
	{
		return gravity;
	}

	public void setLeftPadding(int padding)
	{
		this.leftPadding = padding;
	}

	public int getLeftPadding()
	{
		return leftPadding;
	}

	public void setRightPadding(int padding)
	{
		this.rightPadding = padding;
	}

	public int getRightPadding()
	{
		return rightPadding;
	}

}
