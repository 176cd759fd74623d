/*
 * Binds travel-ban display items to RecyclerView rows. Each row is inflated from one item layout.
 * Its six text views each get a fixed label followed by the matching item field. The view holder
 * looks up the six views once when the row is created, so binding only sets text.
 */
package com.brisatia.penalty.arrears.r4_travel_ban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatia.penalty.R;

import java.util.List;

public class TravelBanAdapter extends RecyclerView.Adapter<TravelBanAdapter.TravelBanViewHolder> {
    /**
     * The list is kept as passed, not copied; getItemCount and binding read it directly, so it
     * must be non-null and any change to it needs an adapter notification.
     */
    public List<P104_TravelBan_GetSet> items;

    public class TravelBanViewHolder extends RecyclerView.ViewHolder {
        public TextView executionNumberView, organView, initiationDateView, debtView, categoryView, infoView;

        public TravelBanViewHolder(View v) {
            super(v);
            // The numbered item ids map in order to organ, proceeding number, date, debt, category
            // and contact info.
            organView = v.findViewById(R.id.textViewItem);
            executionNumberView = v.findViewById(R.id.textViewItem2);
            initiationDateView = v.findViewById(R.id.textViewItem3);
            debtView = v.findViewById(R.id.textViewItem4);
            categoryView = v.findViewById(R.id.textViewItem5);
            infoView = v.findViewById(R.id.textViewItem6);
        }
    }

    public TravelBanAdapter(List<P104_TravelBan_GetSet> items, Context context) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
       return items.size();
    }

    @Override
    public TravelBanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_travelban_rv, viewGroup, false);
        TravelBanViewHolder tvh = new TravelBanViewHolder(v);
        return tvh;
    }

    @Override
    public void onBindViewHolder(TravelBanViewHolder travelBanViewHolder, int i) {
        P104_TravelBan_GetSet item = items.get(i);
        // Each label ends in a newline so its value sits on the next line; values are joined by
        // string concatenation, so a null field shows as the text null.
        String field_1 = "Орган, вынесший исполнительный документ:\n";
        String field_2 = "Номер исполнительного производства:\n";
        String field_3 = "Дата возбуждения исполнительного производства\n";
        String field_4 = "Сумма долга в тенге\n";
        String field_5 = "Категория дела:\n";
        String field_6 = "Информация для связи с судебным исполнителем:\n";
        field_1 += item.field_1;
        field_2 += item.field_2;
        field_3 += item.field_3;
        field_4 += item.field_4;
        field_5 += item.field_5;
        field_6 += item.field_6;
        travelBanViewHolder.organView.setText(field_1);
        travelBanViewHolder.executionNumberView.setText(field_2);
        travelBanViewHolder.initiationDateView.setText(field_3);
        travelBanViewHolder.debtView.setText(field_4);
        travelBanViewHolder.categoryView.setText(field_5);
        travelBanViewHolder.infoView.setText(field_6);

    }


}
