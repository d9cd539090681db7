/*
 * Binds push messages to rows of the message box list. Each row shows the item's text as its title
 * and its label as content, and shows an unread badge unless the item is enabled. Every bind
 * attaches a fresh DeleteClickListener for that row's position. The messages list is shared by
 * reference: MsgBoxActivity and the click listeners change it directly and then call
 * notifyDataSetChanged.
 */
package com.welvitor.jct.messagebox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.entity.RecordItem;

import java.util.List;

/**
 * app Message 用 adapter
 * 
 */
public class MessageAdapter extends BaseAdapter {
	private Context context;
	List<RecordItem> messages;
	
	public MessageAdapter(Context context, List<RecordItem> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
		return (messages != null) ? messages.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	public RecordItem getMessage(int position) {
		// Returns null only when there is no list; a position out of range throws from the list
		// itself.
		return (messages != null) ? messages.get(position) : null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflateItemView();
		RecordItem message = getMessage(position);		
		TextView labelTextView = (TextView) convertView.findViewById(R.id.msg_box_item_title);	
        TextView detailTextView = (TextView) convertView.findViewById(R.id.msg_box_item_content);
        ImageView newTextView = (ImageView) convertView.findViewById(R.id.msg_box_item_unread);
        ImageView newdeleter = (ImageView) convertView.findViewById(R.id.msg_box_item_delete);
        labelTextView.setText(message.getText());
        
        if (message.isEnabled())
        	newTextView.setVisibility(View.GONE);
        else
        	newTextView.setVisibility(View.VISIBLE);

        detailTextView.setText(message.getLabel());
        // A new listener per bind keeps the captured position matched to the row currently shown
        // at that position.
        newdeleter.setOnClickListener(new DeleteClickListener(this, position, message));
        return convertView;
	}
	
    private View inflateItemView() {
    	LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.activity_msg_box_item, null);
        return itemView;
        
    }
    public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public List<RecordItem> getMessages() {
		return messages;
	}

	public void setMessages(List<RecordItem> messages) {
		// Does not call notifyDataSetChanged; callers must refresh after replacing the list.
		this.messages = messages;
	}
	

}
