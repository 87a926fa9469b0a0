package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionImageInfo;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionResponse;

import java.util.List;

/**
 * Pages of the promotions banner: one page per promotion, showing the promotion's first image.
 */
public class PromotionPagerAdapter extends FragmentStatePagerAdapter {
    private final List<PromotionResponse> promotions;

    public PromotionPagerAdapter(FragmentManager fragmentManager, List<PromotionResponse> promotions) {
        // Only the page on screen is resumed; the other live pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept, not copied. After it changes, notifyDataSetChanged must be called.
        this.promotions = promotions;
    }

    @Override
    public int getCount() {
        // A null list counts as no promotions, so getItem is never called on it.
        return promotions == null ? 0 : promotions.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        List<PromotionImageInfo> images = promotions.get(position).image();
        // Only the first image is shown. A promotion with no images gives a null url.
        String url = images != null && !images.isEmpty() ? images.get(0).imgPath() : null;
        return PromotionPageFragment.newInstance(url);
    }

    /** One banner page. */
    public static class PromotionPageFragment extends Fragment {
        /**
         * The url travels in arguments so that a page rebuilt by the state adapter keeps it.
         */
        public static PromotionPageFragment newInstance(String imageUrl) {
            PromotionPageFragment fragment = new PromotionPageFragment();
            Bundle args = new Bundle();
            args.putString("url", imageUrl);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView image = (ImageView) inflater.inflate(R.layout.promotion_page, container, false);
            // A missing argument bundle also gives a null url.
            new ImageLoader().load(getContext(), image, getArguments() == null ? null : getArguments().getString("url"));
            return image;
        }
    }
}
