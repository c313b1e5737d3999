package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.e_2;

import org.belrelix.wtplant.app.view.widget.SearchableView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import u7.a_2;

/**
 * View references for the fragment_search_collection layout. The constructor is private, so
 * instances come only from inflate or bind, and every field is non-null once built.
 */
public final class FragmentSearchCollectionBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline keyboardGuideline;

  @NonNull
  public final RecyclerView plantsList;

  @NonNull
  public final SearchableView search;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final LayoutSearchEmptyBinding vEmpty;

  @NonNull
  public final LayoutCommonErrorBinding vError;

  @NonNull
  public final LottieAnimationView vProgress;

  private FragmentSearchCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline keyboardGuideline, @NonNull RecyclerView plantsList,
      @NonNull SearchableView search, @NonNull TitleBarView titleBarView,
      @NonNull LayoutSearchEmptyBinding vEmpty, @NonNull LayoutCommonErrorBinding vError,
      @NonNull LottieAnimationView vProgress) {
    this.rootView = rootView;
    this.keyboardGuideline = keyboardGuideline;
    this.plantsList = plantsList;
    this.search = search;
    this.titleBarView = titleBarView;
    this.vEmpty = vEmpty;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params built from a container, so a caller that adds
    // it somewhere later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCollectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the new root and not the parent. A given
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_search_collection, parent, false);
    // Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCollectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one ends the lookup with its id.
    int id;
    // The first id in this order that comes back null is the one reported, even when later views
    // are missing too.
    missingId: {
      id = R.IdResources.keyboard_guideline;
      Guideline keyboardGuideline = (Guideline) e_2.A(id, rootView);
      if (keyboardGuideline == null) {
        break missingId;
      }

      id = R.IdResources.plantsList;
      RecyclerView plantsList = (RecyclerView) e_2.A(id, rootView);
      if (plantsList == null) {
        break missingId;
      }

      id = R.IdResources.search;
      SearchableView search = (SearchableView) e_2.A(id, rootView);
      if (search == null) {
        break missingId;
      }

      id = R.IdResources.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) e_2.A(id, rootView);
      if (titleBarView == null) {
        break missingId;
      }

      // The included layout is bound through its own binding, so its inner views are checked
      // before v_error and v_progress.
      id = R.IdResources.v_empty;
      View vEmpty = e_2.A(id, rootView);
      if (vEmpty == null) {
        break missingId;
      }
      LayoutSearchEmptyBinding binding_vEmpty = LayoutSearchEmptyBinding.bind(vEmpty);

      id = R.IdResources.v_error;
      View vError = e_2.A(id, rootView);
      if (vError == null) {
        break missingId;
      }
      LayoutCommonErrorBinding binding_vError = LayoutCommonErrorBinding.bind(vError);

      id = R.IdResources.v_progress;
      LottieAnimationView vProgress = (LottieAnimationView) e_2.A(id, rootView);
      if (vProgress == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, which names no id.
      return new FragmentSearchCollectionBinding((ConstraintLayout) rootView, keyboardGuideline,
          plantsList, search, titleBarView, binding_vEmpty, binding_vError, vProgress);
    }
    // The resource name takes the form package:id/entry, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
