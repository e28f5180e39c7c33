/*
 * Builds one slide view per LandingSlidingImageModel, showing its image resource, title and
 * content text, with items identified by their position.
 */
package de.torrerex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.torrerex.R;
import de.torrerex.model.android.LandingSlidingImageModel;

import java.util.List;

public class LandingImageAdapter extends BaseListAdapter<LandingSlidingImageModel> {

	public LandingImageAdapter(Context context, List<LandingSlidingImageModel> list) {
		super(context, list);
	}

	@Override
	public int getCount() {
		// The list must be non-null here, because this override skips the base class's null check.
		return _list.size();
	}

	@Override
	public LandingSlidingImageModel getItem(int position) {
		return _list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is not reused. With a null root,
		// the layout params of the XML root are not applied.
		View imgSlideContent = _inflater.inflate(R.layout.adapter_landing_slide_content, null);
		ImageView image = (ImageView) imgSlideContent.findViewById(R.id.adapter_landing_imageview);
		TextView title = (TextView) imgSlideContent.findViewById(R.id.adapter_landing_title_textView);
		TextView content = (TextView) imgSlideContent.findViewById(R.id.adapter_landing_content_textView);
		
		image.setImageResource(_list.get(position).imageResource);
		title.setText(_list.get(position).title);
		content.setText(_list.get(position).content);
		// Horizontal padding is 30 raw pixels on each side, with no density scaling.
		content.setPadding(30, 0, 30, 0);
		
		return imgSlideContent;
	}
}
