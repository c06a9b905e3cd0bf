/*
 * Adapts a list of Question objects to RecyclerView rows, choosing a layout per view type and
 * showing each item's rank and statement. Each holder looks up its views once when inflated, so
 * binding only sets text.
 */
package bhardwaj.keshav.emotion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {


    private Context mCtx;
    private List<Question> QuestionList;

    public QuestionAdapter(Context mCtx, List<Question> QuestionList) {
        this.mCtx = mCtx;
        this.QuestionList = QuestionList;
    }

    /**
     * The view type returned is the layout resource id itself, so onCreateViewHolder can compare
     * it with R.layout values without a separate mapping.
     */
    @Override
    public int getItemViewType(int position){
        if(position==QuestionList.size())
            return R.layout.button1;
        return R.layout.listitemlayout;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater1 = LayoutInflater.from(mCtx);
        View view;
        if(viewType==R.layout.listitemlayout)
            view= inflater1.inflate(R.layout.listitemlayout, null);
        else
            view= inflater1.inflate(R.layout.button1, null);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {

        if(position!=QuestionList.size()) {
            Question question1 = QuestionList.get(position);
            // Rank is an int, so it is turned into text first; passing the int to setText would be
            // taken as a string resource id.
            holder.NumberText.setText(Integer.toString(question1.getRank()));
            holder.QuestionText.setText(question1.getQ());
        }
    }

    @Override
    public int getItemCount() {
        return QuestionList.size();
    }


    class QuestionViewHolder extends RecyclerView.ViewHolder {

        TextView QuestionText;
        TextView NumberText;
        Button Submit;


        /**
         * findViewById returns null for an id the inflated layout lacks, so any of these fields
         * can be null depending on which layout the row uses.
         */
        public QuestionViewHolder(View itemView) {
            super(itemView);

            QuestionText = itemView.findViewById(R.id.QuestionTextId);
            NumberText = itemView.findViewById(R.id.NumberTextId);
            Submit = itemView.findViewById(R.id.Submit);

        }
    }


}
