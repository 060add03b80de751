/*
 * Wraps the views of the download layout in typed final fields so callers avoid repeated lookups.
 * Both inflate methods inflate the layout and pass its root to bind. bind looks up seven child
 * views by id, stops at the first one that is absent and throws NullPointerException naming it.
 * Otherwise it builds the binding around the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.R;
import com.mackhartley.roundedprogressbar.RoundedProgressBar;

public final class DownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final View banner;

  @NonNull
  public final FrameLayout downloadButton;

  @NonNull
  public final RoundedProgressBar downloadProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView downloadText;

  /**
   * Stores the views as given, with no checks. The ids btnDownload, recyclerView and tvDownload
   * end up in the fields downloadButton, list and downloadText, so field names do not always match
   * the layout ids.
   */
  public DownloadBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer,
      @NonNull View banner, @NonNull FrameLayout btnDownload,
      @NonNull RoundedProgressBar downloadProgress, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView list, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.banner = banner;
    this.downloadButton = btnDownload;
    this.downloadProgress = downloadProgress;
    this.progressBar = progressBar;
    this.list = list;
    this.downloadText = tvDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout params, and the call returns
    // the inflated root itself, which is what bind needs. Attaching happens in the next step and
    // dereferences parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was missing. For
    // example, if btnDownload is absent, the first three lookups run, the block breaks at the
    // third check, and the message ends with btnDownload's full resource name.
    int id;
    missingId: {
      id = R.id.adsContainer;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      FrameLayout downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      RoundedProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The cast means bind throws
      // ClassCastException when given a root that is not a ConstraintLayout.
      return new DownloadBinding((ConstraintLayout) rootView, adsContainer, banner, downloadButton,
          downloadProgress, progressBar, list, downloadText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
