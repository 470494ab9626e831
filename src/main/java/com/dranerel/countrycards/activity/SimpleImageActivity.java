/*
 * Picks one fragment from an integer extra on the launching intent and shows it as the whole
 * screen of the activity. onCreate reads FRAGMENT_INDEX, and a switch maps it to a title string
 * resource and to one of these: a pager fragment, a numbered grid fragment, the list fragment, or
 * the plain grid fragment as a fallback. Each branch first asks the support fragment manager for a
 * fragment already stored under that class's simple name, so a fragment restored after recreation
 * is reused rather than duplicated. Only a newly made fragment receives the intent extras as
 * arguments. The chosen fragment then replaces the root content view under that same tag.
 */
package com.dranerel.countrycards.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranerel.countrycards.Constants;
import com.dranerel.countrycards.R;
import com.dranerel.countrycards.fragment.ImageGridFragment;
import com.dranerel.countrycards.fragment.ImageGridFragment1;
import com.dranerel.countrycards.fragment.ImageGridFragment10;
import com.dranerel.countrycards.fragment.ImageGridFragment2;
import com.dranerel.countrycards.fragment.ImageGridFragment3;
import com.dranerel.countrycards.fragment.ImageGridFragment4;
import com.dranerel.countrycards.fragment.ImageGridFragment5;
import com.dranerel.countrycards.fragment.ImageGridFragment6;
import com.dranerel.countrycards.fragment.ImageGridFragment7;
import com.dranerel.countrycards.fragment.ImageGridFragment8;
import com.dranerel.countrycards.fragment.ImageGridFragment9;
import com.dranerel.countrycards.fragment.ImageListFragment;
import com.dranerel.countrycards.fragment.ImagePagerFragment;
import com.dranerel.countrycards.fragment.ImagePagerFragment1;
import com.dranerel.countrycards.fragment.ImagePagerFragment10;
import com.dranerel.countrycards.fragment.ImagePagerFragment2;
import com.dranerel.countrycards.fragment.ImagePagerFragment3;
import com.dranerel.countrycards.fragment.ImagePagerFragment4;
import com.dranerel.countrycards.fragment.ImagePagerFragment5;
import com.dranerel.countrycards.fragment.ImagePagerFragment6;
import com.dranerel.countrycards.fragment.ImagePagerFragment7;
import com.dranerel.countrycards.fragment.ImagePagerFragment8;
import com.dranerel.countrycards.fragment.ImagePagerFragment9;

public class SimpleImageActivity extends FragmentActivity {


    private boolean owner = false;
    private static final String PRODUCT_IDNOADS = "idiomland_no_ads";
    private static final String PRODUCT_ID0 = "idiomland_allsets";
    private static final String PRODUCT_ID1 = "idiomland_set_1";
    private static final String PRODUCT_ID2 = "idiomland_set_2";
    private static final String PRODUCT_ID3 = "idiomland_set_3";
    private static final String PRODUCT_ID4 = "idiomland_set_4";
    private static final String PRODUCT_ID5 = "idiomland_set_5";
    private static final String PRODUCT_ID6 = "idiomland_set_6";
    private static final String PRODUCT_ID7 = "idiomland_set_7";
    private static final String PRODUCT_ID8 = "idiomland_set_8";
    private static final String PRODUCT_ID9 = "idiomland_set_9";
    private static final String PRODUCT_ID10 = "idiomland_set_10";
    private static final String LICENSE_KEY =
            "YOUR_LICENSE_KEY";


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must come first: the base onCreate restores saved fragments into the fragment manager,
        // and the findFragmentByTag lookups below depend on that having happened.
        super.onCreate(savedInstanceState);

        // Yields 0 when the intent carries no FRAGMENT_INDEX extra. No literal case below is 0, so
        // a missing extra reaches the default branch unless one of the pager INDEX constants
        // equals 0.
        int fragmentIndex = getIntent().getIntExtra(Constants.Extra.FRAGMENT_INDEX, 0);
        // These three are left unassigned here. Java's definite-assignment rule forces every
        // branch, default included, to set all of them before setTitle and the transaction read
        // them, so a new case that forgets one will not compile.
        String tag;
        Fragment fragment ;
        int titleId;

        // Case labels must be distinct compile-time constants. Each pager INDEX value therefore
        // differs from the others and from the literals 1 to 10 and 14, or compilation fails.
        switch (fragmentIndex) {

            case ImagePagerFragment.INDEX:
                // The class's simple name serves as the fragment tag and is the same string later
                // passed to replace. A lookup after recreation therefore finds the instance added
                // by the previous run.
                tag = ImagePagerFragment.class.getSimpleName();
                // Returns the fragment the manager restored from saved state, or null on a first
                // launch.
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                // setArguments throws IllegalStateException once a fragment's state has been
                // saved. So only a fresh instance gets the intent extras; a restored one keeps the
                // arguments it already carries.
                if (fragment == null) {
                    fragment = new ImagePagerFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                // Only the title resource id is chosen inside the branch; it is applied once after
                // the switch.
                titleId = R.string.button_image_grid;
                break;

            // Same lookup, create and argument steps as the branch above, repeated for each
            // numbered pager fragment with its matching button_image_grid title.
            case ImagePagerFragment1.INDEX:
                tag = ImagePagerFragment1.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImagePagerFragment1();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.button_image_grid1;
                break;
            case ImagePagerFragment2.INDEX:
                tag = ImagePagerFragment2.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImagePagerFragment2();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.button_image_grid2;
                break;
            case ImagePagerFragment3.INDEX:
                tag = ImagePagerFragment3.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImagePagerFragment3();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.button_image_grid3;
                break;
            case ImagePagerFragment4.INDEX:
                tag = ImagePagerFragment4.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImagePagerFragment4();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.button_image_grid4;
                break;
            case ImagePagerFragment5.INDEX:
                tag = ImagePagerFragment5.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImagePagerFragment5();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.button_image_grid5;
                break;
            case ImagePagerFragment6.INDEX:
                tag = ImagePagerFragment6.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImagePagerFragment6();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.button_image_grid6;
                break;
            case ImagePagerFragment7.INDEX:
                tag = ImagePagerFragment7.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImagePagerFragment7();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.button_image_grid7;
                break;
            case ImagePagerFragment8.INDEX:
                tag = ImagePagerFragment8.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImagePagerFragment8();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.button_image_grid8;
                break;
            case ImagePagerFragment9.INDEX:
                tag = ImagePagerFragment9.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImagePagerFragment9();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.button_image_grid9;
                break;
            // Last of the pager branches; with ImagePagerFragment.INDEX that makes eleven pager
            // cases in all.
            case ImagePagerFragment10.INDEX:
                tag = ImagePagerFragment10.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImagePagerFragment10();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.button_image_grid10;
                break;

            // Literal index 1 picks ImageGridFragment1 with tag "ImageGridFragment1" and title
            // ac_name_image_grid1. Cases 2 to 10 follow the same pattern with the matching number.
            case 1:
                tag = ImageGridFragment1.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageGridFragment1();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.ac_name_image_grid1;
                break;
            case 2:
                tag = ImageGridFragment2.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageGridFragment2();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.ac_name_image_grid2;
                break;
            // For example, an intent with FRAGMENT_INDEX 3 and no saved state creates
            // ImageGridFragment3 and hands it all the intent extras. It then sets the title
            // ac_name_image_grid3 and adds the fragment under tag "ImageGridFragment3".
            case 3:
                tag = ImageGridFragment3.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageGridFragment3();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.ac_name_image_grid3;
                break;
            case 4:
                tag = ImageGridFragment4.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageGridFragment4();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.ac_name_image_grid4;
                break;
            case 5:
                tag = ImageGridFragment5.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageGridFragment5();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.ac_name_image_grid5;
                break;
            case 6:
                tag = ImageGridFragment6.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageGridFragment6();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.ac_name_image_grid6;
                break;
            case 7:
                tag = ImageGridFragment7.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageGridFragment7();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.ac_name_image_grid7;
                break;
            case 8:
                tag = ImageGridFragment8.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageGridFragment8();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.ac_name_image_grid8;
                break;
            case 9:
                tag = ImageGridFragment9.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageGridFragment9();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.ac_name_image_grid9;
                break;
            // Index 10 is the highest grid literal. An index of 11 to 13, above 14 or negative
            // goes to the default branch unless it equals a pager INDEX.
            case 10:
                tag = ImageGridFragment10.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageGridFragment10();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.ac_name_image_grid10;
                break;
            // Index 14 shows the list fragment, the only non-grid, non-pager choice.
            case 14:
                tag = ImageListFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                // Unlike every other branch, the new instance here gets no arguments, so the list
                // fragment sees none of the intent extras.
                if (fragment == null) {
                    fragment = new ImageListFragment();
                }
                titleId = R.string.ac_name_image_list;
                break;
            // Catches every index that no case above matches and shows the plain ImageGridFragment
            // with its own tag, title and the intent extras as arguments.
            default:
                tag = ImageGridFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageGridFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                titleId = R.string.ac_name_image_grid;
                break;
                }
        // Sets the activity title from the resource id the chosen branch picked; this happens
        // before the transaction is committed.
        setTitle(titleId);
        // android.R.id.content is the activity's root content container, so the fragment fills the
        // screen without a layout of the activity's own. The tag given here is what a later
        // findFragmentByTag matches. commit is asynchronous, so the fragment is attached on a
        // later main-thread pass, not before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, tag).commit();
    }

    /**
     * Defers entirely to the default handling. The transaction in onCreate is not added to the
     * back stack, so a back press has no fragment transaction to pop here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
