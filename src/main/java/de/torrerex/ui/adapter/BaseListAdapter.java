/*
 * Base for list-backed Android adapters: it holds the context, the backing list and an inflater
 * built from that context, and answers count and item lookups from the list. View creation is left
 * to subclasses.
 */
package de.torrerex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected List<T> _list = null;
	protected Context _context = null;
	protected LayoutInflater _inflater;
	public int itemLayout;

	public BaseListAdapter(Context context, List<T> list)
	{
		_context = context;
		_list = list;
		_inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list yields a count of zero.
		return _list != null ? _list.size() : 0;
	}

	@Override
	public T getItem(int position) {
		return _list.get(position);
	}
	
	public List<T> getList() {
		return _list;
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0 unless a subclass overrides this.
		return 0;
	}

	public abstract View getView(int position, View convertView, ViewGroup parent);
	
	public Context getContext() {
		return _context;
	}
}
