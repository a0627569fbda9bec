/*
 * Shows a list of tiers in a RecyclerView, each row with a tile image picked by its position, a
 * level label and an unlock-rule label. Each row's look comes from its Item's locked and selected
 * flags. Clicking an unlocked row makes it the only selected Item, redraws every row and reports
 * it to the Listener. Clicking a locked row only shows a toast built from selectedText. The list
 * is kept by reference, so the adapter changes the caller's Item objects in place.
 */
package com.my.app.ui.dialog.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.sdk.R;

import java.util.List;

import unnamed.ToastUtil;

public class AdapterChengyu extends RecyclerView.Adapter {
	public Context context;
	public List<Item> items;
	public Listener listener;
	/**
	 * Used only in the locked-row toast; if it is never set, string concatenation puts "null" in
	 * the message, so call setSelectedText before rows can be clicked.
	 */
	public String selectedText;

	public AdapterChengyu(Context context, List<Item> items) {
		this.context = context;
		this.items = items;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder2, int position) {
		Item item = items.get(position);
		// This cast works because onCreateViewHolder always returns this adapter's ViewHolder.
		ViewHolder holder = (ViewHolder) holder2;
		// A locked Item is drawn like an unselected one even if its selected flag is true.
		if (item.locked) {
			holder.bg.setVisibility(View.VISIBLE);
			holder.imageBig.setVisibility(View.INVISIBLE);
			holder.chooseBg.setVisibility(View.INVISIBLE);
		} else {
			if (item.selected) {
				holder.bg.setVisibility(View.INVISIBLE);
				holder.imageBig.setVisibility(View.VISIBLE);
				holder.chooseBg.setVisibility(View.VISIBLE);
			} else {
				holder.bg.setVisibility(View.VISIBLE);
				holder.imageBig.setVisibility(View.INVISIBLE);
				holder.chooseBg.setVisibility(View.INVISIBLE);
			}
		}

		// The tile image depends on the row position, not on Item.level. Positions 0 to 5 get six
		// different images, and any later position reuses the first.
		switch (position) {
			case 0:
				holder.bg.setImageResource(R.mipmap.bili_1);
				holder.imageBig.setImageResource(R.mipmap.bili_1);
				break;
			case 1:
				holder.bg.setImageResource(R.mipmap.bili_2);
				holder.imageBig.setImageResource(R.mipmap.bili_2);
				break;
			case 2:
				holder.bg.setImageResource(R.mipmap.bili_3);
				holder.imageBig.setImageResource(R.mipmap.bili_3);
				break;
			case 3:
				holder.bg.setImageResource(R.mipmap.bili_4);
				holder.imageBig.setImageResource(R.mipmap.bili_4);
				break;
			case 4:
				holder.bg.setImageResource(R.mipmap.bili_5);
				holder.imageBig.setImageResource(R.mipmap.bili_5);
				break;
			case 5:
				holder.bg.setImageResource(R.mipmap.bili_6);
				holder.imageBig.setImageResource(R.mipmap.bili_6);
				break;
			default:
				holder.bg.setImageResource(R.mipmap.bili_1);
				holder.imageBig.setImageResource(R.mipmap.bili_1);
				break;
		}
		// A null unlockRule is shown as "null" followed by the suffix.
		holder.unlockRuleText.setText(item.unlockRule + "解锁");
		holder.levelText.setText(item.levelName);
		if (item.selected) {
			holder.levelText.setBackgroundResource(R.mipmap.bili_choose);
		} else {
			holder.levelText.setBackgroundResource(R.mipmap.bili_un_chooose);
		}

		// Locked items only show a hint; others become the single selection.
		View.OnClickListener click = v -> {
			if (item.locked) {
				ToastUtil.showToast("选择" + selectedText + "提现比例更实惠哦～");
				return;
			}
			// Clearing every flag first leaves exactly one selected Item. notifyDataSetChanged
			// then rebinds all rows, so the old selection's tile is redrawn too.
			for (Item i : items) {
				i.selected = false;
			}
			item.selected = true;
			notifyDataSetChanged();
			if (listener != null) {
				if (!item.locked) {
					listener.onItemSelected(item);
				}
			}
		};
		// A selected row hides bg, and hidden views get no touches, so on that row clicks arrive
		// only through the two text views.
		holder.bg.setOnClickListener(click);
		holder.levelText.setOnClickListener(click);
		holder.unlockRuleText.setOnClickListener(click);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row view to the parent itself.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_transfer_item_chengyu, parent, false);
		return new ViewHolder(view);
	}

	public interface Listener {
		void onItemSelected(Item item);

	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView bg;
		public ImageView imageBig;
		public ImageView chooseBg;
		public TextView unlockRuleText;
		public TextView levelText;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			imageBig = itemView.findViewById(R.id._ImageViewBig);
			chooseBg = itemView.findViewById(R.id._ImageViewChooseBg);
			bg = itemView.findViewById(R.id._ImageViewBg);
			unlockRuleText = itemView.findViewById(R.id._TextViewUnLockRule);
			levelText = itemView.findViewById(R.id._TextViewLevel);
		}
	}

	/**
	 * The adapter changes selected on click. locked, level and the texts are read and never
	 * changed here.
	 */
	public static class Item {
		public boolean selected;
		public int level;
		public String unlockRule;
		public String levelName;
		public boolean locked;

		public Item(boolean locked, boolean selected, int level, String unlockRule, String levelName) {
			this.locked = locked;
			this.selected = selected;
			this.level = level;
			this.unlockRule = unlockRule;
			this.levelName = levelName;
		}
	}

	public String getSelectedText() {
		return selectedText;
	}

	public void setSelectedText(String selectedText) {
		this.selectedText = selectedText;
	}
}
