/*
 * Gives typed access to the views of the medals activity layout: app bar, header, avatar, back
 * button, name text, a tab strip with achievement and event tabs, a gained medals count and two
 * RecyclerViews. inflate creates the layout and hands its root to bind, which resolves twelve
 * child views by id and wraps them with the ConstraintLayout root. Binding is all or nothing,
 * because the first absent id stops it with a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.RoundLinearLayout;

/**
 * Instances come from bind, or from inflate, which calls it. The public constructor stores the
 * views as given without checking them.
 */
public final class MedalsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final RoundLinearLayout medalsTabLayout;

    @NonNull
    public final FrameLayout userLayout;

    @NonNull
    public final RecyclerView achievementList;

    @NonNull
    public final RecyclerView eventList;

    @NonNull
    public final AppCompatTextView gainedMedalsCount;

    @NonNull
    public final AppCompatTextView achievementTab;

    @NonNull
    public final AppCompatTextView eventTab;

    @NonNull
    public final AppCompatTextView nameText;

    public MedalsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull Avatar avatar,
            @NonNull AppCompatImageView backButton,
            @NonNull FrameLayout header,
            @NonNull RoundLinearLayout medalsTabLayout,
            @NonNull FrameLayout userLayout,
            @NonNull RecyclerView achievementList,
            @NonNull RecyclerView eventList,
            @NonNull AppCompatTextView gainedMedalsCount,
            @NonNull AppCompatTextView achievementTab,
            @NonNull AppCompatTextView eventTab,
            @NonNull AppCompatTextView nameText
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.avatar = avatar;
        this.backButton = backButton;
        this.header = header;
        this.medalsTabLayout = medalsTabLayout;
        this.userLayout = userLayout;
        this.achievementList = achievementList;
        this.eventList = eventList;
        this.gainedMedalsCount = gainedMedalsCount;
        this.achievementTab = achievementTab;
        this.eventTab = eventTab;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout the binding was created with, typed more narrowly than
        // the View return type of the ViewBinding interface.
        return rootView;
    }

    @NonNull
    public static MedalsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that inflates without a parent, so the caller must add getRoot() to
        // a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MedalsBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater derive layout params from
        // it while still returning the layout's own root. If attach were true, the inflater would
        // return the parent, and bind would search the wrong view.
        View root = inflater.inflate(LayoutIds.activity_medals, parent, false);
        if (attachToParent) {
            // With attachToParent set to true, a null parent makes this call throw
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MedalsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that could not be found.
        int id;
        // The twelve lookups run in the order the fields are declared. Each miss stores its id in
        // id and breaks out of the labeled block, while the success path returns from inside it,
        // so the code after the block runs only on a miss.
        missingId: {
            int appBarId = ViewIds.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, appBarId);
            if (appBar == null) {
                id = appBarId;
                break missingId;
            }

            int avatarId = ViewIds.avatar;
            Avatar avatar = ViewBindings.findChildViewById(rootView, avatarId);
            if (avatar == null) {
                id = avatarId;
                break missingId;
            }

            int btnBackId = ViewIds.btn_back;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, btnBackId);
            if (backButton == null) {
                id = btnBackId;
                break missingId;
            }

            int headerId = ViewIds.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, headerId);
            if (header == null) {
                id = headerId;
                break missingId;
            }

            int lyMedalsTabId = ViewIds.ly_medals_tab;
            RoundLinearLayout medalsTabLayout = ViewBindings.findChildViewById(rootView, lyMedalsTabId);
            if (medalsTabLayout == null) {
                id = lyMedalsTabId;
                break missingId;
            }

            int lyUserId = ViewIds.ly_user;
            FrameLayout userLayout = ViewBindings.findChildViewById(rootView, lyUserId);
            if (userLayout == null) {
                id = lyUserId;
                break missingId;
            }

            // The two lists are looked up separately: a layout that has the achievement list but
            // not the event list still fails, at recyclerView_event.
            int recyclerViewAchievementId = ViewIds.recyclerView_achievement;
            RecyclerView achievementList = ViewBindings.findChildViewById(rootView, recyclerViewAchievementId);
            if (achievementList == null) {
                id = recyclerViewAchievementId;
                break missingId;
            }

            int recyclerViewEventId = ViewIds.recyclerView_event;
            RecyclerView eventList = ViewBindings.findChildViewById(rootView, recyclerViewEventId);
            if (eventList == null) {
                id = recyclerViewEventId;
                break missingId;
            }

            int tvGainedMedalsCntId = ViewIds.tv_gained_medals_cnt;
            AppCompatTextView gainedMedalsCount = ViewBindings.findChildViewById(rootView, tvGainedMedalsCntId);
            if (gainedMedalsCount == null) {
                id = tvGainedMedalsCntId;
                break missingId;
            }

            int tvMedalTabAchievementId = ViewIds.tv_medals_tab_achievement;
            AppCompatTextView achievementTab = ViewBindings.findChildViewById(rootView, tvMedalTabAchievementId);
            if (achievementTab == null) {
                id = tvMedalTabAchievementId;
                break missingId;
            }

            int tvMedalTabEventId = ViewIds.tv_medals_tab_event;
            AppCompatTextView eventTab = ViewBindings.findChildViewById(rootView, tvMedalTabEventId);
            if (eventTab == null) {
                id = tvMedalTabEventId;
                break missingId;
            }

            int tvNameId = ViewIds.tv_name;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, tvNameId);
            if (nameText == null) {
                id = tvNameId;
                break missingId;
            }

            // The cast needs the layout root to be a ConstraintLayout and otherwise throws
            // ClassCastException. It happens only after every child was found.
            return new MedalsBinding((ConstraintLayout) rootView,  appBar,  avatar,  backButton,  header,  medalsTabLayout,  userLayout,  achievementList,  eventList,  gainedMedalsCount,  achievementTab,  eventTab,  nameText);
        }
        // For example, a layout that lacks tv_name but has every earlier view reaches this point
        // with id set to tv_name, and the message ends with that id's full resource name as given
        // by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
