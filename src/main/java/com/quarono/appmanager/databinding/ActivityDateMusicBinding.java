/*
 * Gives direct field access to the views of activity_date_music: two top tabs, six docTab tabs, a
 * SwipeRecyclerView file list, a separate RecyclerView image list, and delete, share, select-all,
 * edit and search controls. A concrete subclass passes every view once through the constructor,
 * and ViewDataBinding keeps the root view and rebind state. The fields are final, so screen code
 * can read them but cannot repoint them.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityDateMusicBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ImageView backImage;

    /**
     * tabOneLayout and tabTwoLayout pair with tabOneText/tabTwoText and tabOneLine/tabTwoLine
     * further down, so each of the two tabs has a layout, a label and a line view.
     */
    @NonNull
    public final LinearLayout tabOneLayout;

    @NonNull
    public final LinearLayout tabTwoLayout;

    @NonNull
    public final ImageView editButton;

    @NonNull
    public final ImageView searchButton;

    /**
     * searchSpacer is typed as a plain View, not a widget subclass, so only View methods such as
     * setVisibility apply to it.
     */
    @NonNull
    public final View searchSpacer;

    /**
     * Each of the six docTab layouts is matched by a docTab…Text label and a docTab…Line view
     * below. Adding a seventh tab takes a field in all three groups, a constructor parameter in
     * the right position and an assignment.
     */
    @NonNull
    public final LinearLayout docTabOne;

    @NonNull
    public final LinearLayout docTabTwo;

    @NonNull
    public final LinearLayout docTabThree;

    @NonNull
    public final LinearLayout docTabFour;

    @NonNull
    public final LinearLayout docTabFive;

    @NonNull
    public final LinearLayout docTabSix;

    @NonNull
    public final LinearLayout tagBar;

    @NonNull
    public final LinearLayout docTabBar;

    @NonNull
    public final TextView docTabOneText;

    @NonNull
    public final TextView docTabTwoText;

    @NonNull
    public final TextView docTabThreeText;

    @NonNull
    public final TextView docTabFourText;

    @NonNull
    public final TextView docTabFiveText;

    @NonNull
    public final TextView docTabSixText;

    @NonNull
    public final View docTabOneLine;

    @NonNull
    public final View docTabTwoLine;

    @NonNull
    public final View docTabThreeLine;

    @NonNull
    public final View docTabFourLine;

    @NonNull
    public final View docTabFiveLine;

    @NonNull
    public final View docTabSixLine;

    /**
     * fileList is a SwipeRecyclerView while imageList is a plain RecyclerView, so methods specific
     * to SwipeRecyclerView are available only on fileList.
     */
    @NonNull
    public final SwipeRecyclerView fileList;

    @NonNull
    public final RecyclerView imageList;

    /**
     * deleteButton and shareButton are typed RelativeLayout, not Button, so only layout and View
     * methods are available on them.
     */
    @NonNull
    public final RelativeLayout deleteButton;

    @NonNull
    public final RelativeLayout shareButton;

    @NonNull
    public final TextView tabOneText;

    @NonNull
    public final TextView tabTwoText;

    @NonNull
    public final TextView selectAllText;

    /**
     * emptyView is a TextView, so its text can be set as well as its visibility.
     */
    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View tabOneLine;

    @NonNull
    public final View tabTwoLine;

    @NonNull
    public final LinearLayout normalActions;

    /**
     * The forty-two arguments map to fields by position only, and container and mboundView2 are
     * interleaved among them. Long runs of one type, such as eight LinearLayouts from docTabOne to
     * docTabBar, then six TextViews and six Views, mean a misplaced argument compiles yet binds
     * the wrong view.
     */
    public ActivityDateMusicBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,LinearLayout adContainer
            ,LinearLayout bottomBar
            ,ImageView backImage
            ,LinearLayout container
            ,LinearLayout tabOneLayout
            ,LinearLayout tabTwoLayout
            ,ImageView editButton
            ,ImageView searchButton
            ,View searchSpacer
            ,RelativeLayout mboundView2
            ,LinearLayout docTabOne
            ,LinearLayout docTabTwo
            ,LinearLayout docTabThree
            ,LinearLayout docTabFour
            ,LinearLayout docTabFive
            ,LinearLayout docTabSix
            ,LinearLayout tagBar
            ,LinearLayout docTabBar
            ,TextView docTabOneText
            ,TextView docTabTwoText
            ,TextView docTabThreeText
            ,TextView docTabFourText
            ,TextView docTabFiveText
            ,TextView docTabSixText
            ,View docTabOneLine
            ,View docTabTwoLine
            ,View docTabThreeLine
            ,View docTabFourLine
            ,View docTabFiveLine
            ,View docTabSixLine
            ,SwipeRecyclerView fileList
            ,RecyclerView imageList
            ,RelativeLayout deleteButton
            ,RelativeLayout shareButton
            ,TextView tabOneText
            ,TextView tabTwoText
            ,TextView selectAllText
            ,TextView emptyView
            ,TextView titleText
            ,View tabOneLine
            ,View tabTwoLine
            ,LinearLayout normalActions) {
        // After the required super call, each of the forty fields is assigned once, in declaration
        // order.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.bottomBar = bottomBar;
        this.backImage = backImage;
        this.tabOneLayout = tabOneLayout;
        this.tabTwoLayout = tabTwoLayout;
        this.editButton = editButton;
        this.searchButton = searchButton;
        this.searchSpacer = searchSpacer;
        this.docTabOne = docTabOne;
        this.docTabTwo = docTabTwo;
        this.docTabThree = docTabThree;
        this.docTabFour = docTabFour;
        this.docTabFive = docTabFive;
        this.docTabSix = docTabSix;
        this.tagBar = tagBar;
        this.docTabBar = docTabBar;
        this.docTabOneText = docTabOneText;
        this.docTabTwoText = docTabTwoText;
        this.docTabThreeText = docTabThreeText;
        this.docTabFourText = docTabFourText;
        this.docTabFiveText = docTabFiveText;
        this.docTabSixText = docTabSixText;
        this.docTabOneLine = docTabOneLine;
        this.docTabTwoLine = docTabTwoLine;
        this.docTabThreeLine = docTabThreeLine;
        this.docTabFourLine = docTabFourLine;
        this.docTabFiveLine = docTabFiveLine;
        this.docTabSixLine = docTabSixLine;
        this.fileList = fileList;
        this.imageList = imageList;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        this.tabOneText = tabOneText;
        this.tabTwoText = tabTwoText;
        this.selectAllText = selectAllText;
        this.emptyView = emptyView;
        this.titleText = titleText;
        this.tabOneLine = tabOneLine;
        this.tabTwoLine = tabTwoLine;
        this.normalActions = normalActions;
    }
}
