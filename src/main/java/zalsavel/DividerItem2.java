/*
 * A line-divider row; its base constructor leaves titleRes at -1 and sets no listener.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;

public final class DividerItem2 extends MoreItem {
	public DividerItem2() {
		super(0, null, 3);
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.item_more_line_divider;
	}
}
