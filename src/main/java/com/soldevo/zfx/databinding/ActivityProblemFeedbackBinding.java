/*
 * Gives the problem feedback screen typed access to its content input and two text views. It
 * inflates activity_problem_feedback and resolves each child once in bind. Callers usually go
 * through inflate, which delegates to bind. An instance is returned only when all three views
 * exist, so its public fields are never null.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldevo.zfx.R;

public final class ActivityProblemFeedbackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etContent;

  public final TextView tvNumber;

  public final TextView tvUserFeedback;

  private ActivityProblemFeedbackBinding(LinearLayout rootView, EditText etContent,
      TextView tvNumber, TextView tvUserFeedback) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvNumber = tvNumber;
    this.tvUserFeedback = tvUserFeedback;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityProblemFeedbackBinding inflate(LayoutInflater inflater) {
    // No parent is supplied, so the root gets no parent-derived layout params and is never
    // attached. The caller must place getRoot() in the hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ActivityProblemFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_problem_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityProblemFeedbackBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up in a fixed order, and the block is left at the first miss. With
    // tv_number absent, id stays R.id.tv_number, the exception names it, and tv_user_feedback is
    // never searched.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_feedback;
      TextView tvUserFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFeedback == null) {
        break missingId;
      }

      return new ActivityProblemFeedbackBinding((LinearLayout) rootView, etContent, tvNumber,
          tvUserFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
