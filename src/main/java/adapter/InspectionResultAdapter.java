/*
 * Feeds a RecyclerView from a list of technical inspection records. onCreateViewHolder inflates
 * one row layout, and the holder looks up its three text views once. onBindViewHolder then fills
 * those views for position i, each with a fixed Russian label, a line break and one of the
 * record's values: model, inspection date or expiry date.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatia.penalty.R;
import com.brisatia.penalty.cars.r2_technical_inspection.Tech_Inspection_GetSet_toFields;

import java.util.List;

/**
 * Binds each technical inspection row to three labelled text views.
 */
public class InspectionResultAdapter extends RecyclerView.Adapter<InspectionResultAdapter.InspectionViewHolder> {
    /**
     * The list is stored as given, not copied, and getItemCount and onBindViewHolder read it
     * directly, so a null list fails on the first layout pass.
     */
    public List<Tech_Inspection_GetSet_toFields> items;

    public class InspectionViewHolder extends RecyclerView.ViewHolder {
        public TextView modelView, inspectionDateView, expirationDateView;

        public InspectionViewHolder(View v) {
            super(v);
            modelView = v.findViewById(R.id.textViewItem);
            inspectionDateView = v.findViewById(R.id.textViewItem2);
            expirationDateView = v.findViewById(R.id.textViewItem3);
        }
    }

    public InspectionResultAdapter(List<Tech_Inspection_GetSet_toFields> items, Context context) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
       return items.size();
    }

    @Override
    public InspectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_tech_inspection_rv, viewGroup, false);
        return new InspectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(InspectionViewHolder inspectionViewHolder, int i) {
        Tech_Inspection_GetSet_toFields item = items.get(i);
        // String concatenation turns a null getter result into the text "null" rather than
        // throwing.
        inspectionViewHolder.modelView.setText("Марка, модель:\n" + item.getModelName());
        inspectionViewHolder.inspectionDateView.setText("Дата прохождения техосмотра:\n" + item.getInspectionDate());
        inspectionViewHolder.expirationDateView.setText("Действителен до:\n" + item.getExpirationDate());
    }
}
