/*
 * Shows expiration-date strings in a card form list, giving one selected position a rounded
 * background and dimming disabled positions. Each bound row gets a click handler that records the
 * new selection, redraws the list, vibrates for 10 ms when the app holds the vibrate permission,
 * and then calls onItemClickListener.
 */
package zalsavel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ExpirationDateAdapter extends ArrayAdapter<String> {

	private ExpirationDateTheme theme;
	private ShapeDrawable selectedBackground;

	public AdapterView.OnItemClickListener onItemClickListener;

	/**
	 * -1 matches no position, so nothing is highlighted until a row is clicked.
	 */
	public int selectedPosition = -1;
	/**
	 * Looked up with contains on each bind; a position that is also selected is drawn as selected
	 * and stays enabled.
	 */
	public List<Integer> disabledPositions = new ArrayList<>();

	public ExpirationDateAdapter(Context context, ExpirationDateTheme theme, List<String> objects) {
		super(context, com.braintreepayments.cardform.R.layout.bt_expiration_date_item, objects);
		this.theme = theme;

		float radius = context.getResources()
				.getDimension(com.braintreepayments.cardform.R.dimen.bt_expiration_date_item_selected_background_radius);
		// Eight values set x and y radii for each of the four corners.
		float outerRadii[] = { radius, radius, radius, radius, radius, radius, radius, radius };
		RoundRectShape r = new RoundRectShape(outerRadii, null, null);
		selectedBackground = new ShapeDrawable(r);
		selectedBackground.getPaint().setColor(this.theme.selectedBackgroundColor);

	}

	@Override
	public View getView(final int position, View recycledView, final ViewGroup parent) {
		// ArrayAdapter casts the item layout's root to a TextView, so the layout must be one.
		final TextView view = (TextView) super.getView(position, recycledView, parent);
		// Recycled views may still be disabled from an earlier row, so each bind enables them
		// first.
		view.setEnabled(true);
		if (selectedPosition == position) {
			view.setBackgroundDrawable(selectedBackground);
			view.setTextColor(theme.selectedTextColor);
		} else {
			view.setBackgroundResource(android.R.color.transparent);
			if (disabledPositions.contains(position)) {
				view.setTextColor(theme.disabledTextColor);
				view.setEnabled(false);
			} else {
				view.setTextColor(theme.textColor);
			}
		}

		// A disabled view does not fire this click, so disabled dates cannot be selected.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPosition = position;
				// Redraws every row so the old selection loses its highlight.
				notifyDataSetChanged();
				Context context = getContext();
				// vibrate only when the app holds the vibrate permission
				if (context.getPackageManager().checkPermission("android.permission.VIBRATE", context.getPackageName())
						== PackageManager.PERMISSION_GRANTED) {
					((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10L);
				}
				if (onItemClickListener != null) {
					// The listener gets a null AdapterView and the position as both position and
					// id.
					onItemClickListener.onItemClick(null, v, position, position);
				}
			}
		});

		return view;
	}

}
