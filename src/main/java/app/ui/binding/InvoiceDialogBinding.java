/*
 * Gives typed, non-null access to the views of the invoice dialog layout, so callers reach them
 * without their own id lookups. Either inflate method builds the layout, may add it to a parent,
 * and passes the root to bind. bind looks up each child by id in a fixed order and hands the
 * results to the private constructor. It stops at the first absent id and throws a
 * NullPointerException naming it. All view references are final and set once, so one instance
 * stays tied to one inflated view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class InvoiceDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, so callers cannot
   * swap it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and non-null, because the constructor only runs after bind
   * has found each one.
   */
  @NonNull
  public final TextView applyFor;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final EditText enterpriseAddressEt;

  @NonNull
  public final EditText enterpriseBankEt;

  @NonNull
  public final EditText enterpriseBankNumEt;

  @NonNull
  public final LinearLayout enterpriseLl;

  @NonNull
  public final EditText enterpriseMailboxEt;

  @NonNull
  public final EditText enterpriseNameEt;

  @NonNull
  public final EditText enterpriseNumEt;

  @NonNull
  public final EditText enterprisePhoneEt;

  @NonNull
  public final EditText enterpriseTaxEt;

  @NonNull
  public final TextView headingTypeEnterprise;

  @NonNull
  public final TextView headingTypePerson;

  @NonNull
  public final ImageView inputDisableIv;

  @NonNull
  public final TextView ordinaryInvoice;

  @NonNull
  public final EditText personCardEt;

  @NonNull
  public final LinearLayout personLl;

  @NonNull
  public final EditText personMailboxEt;

  @NonNull
  public final EditText personNameEt;

  @NonNull
  public final EditText personNumEt;

  @NonNull
  public final TextView specialInvoice;

  @NonNull
  public final LinearLayout statusLl;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, so no instance exists with an unresolved view. The arguments are
   * positional and many share the EditText type. Swapping two of them in the call from bind would
   * still compile but would wire fields to the wrong inputs, so the order must match the parameter
   * list exactly.
   */
  private InvoiceDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView applyFor,
      @NonNull ImageView closeIv, @NonNull EditText enterpriseAddressEt,
      @NonNull EditText enterpriseBankEt, @NonNull EditText enterpriseBankNumEt,
      @NonNull LinearLayout enterpriseLl, @NonNull EditText enterpriseMailboxEt,
      @NonNull EditText enterpriseNameEt, @NonNull EditText enterpriseNumEt,
      @NonNull EditText enterprisePhoneEt, @NonNull EditText enterpriseTaxEt,
      @NonNull TextView headingTypeEnterprise, @NonNull TextView headingTypePerson,
      @NonNull ImageView inputDisableIv, @NonNull TextView ordinaryInvoice,
      @NonNull EditText personCardEt, @NonNull LinearLayout personLl,
      @NonNull EditText personMailboxEt, @NonNull EditText personNameEt,
      @NonNull EditText personNumEt, @NonNull TextView specialInvoice,
      @NonNull LinearLayout statusLl, @NonNull TextView statusTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.applyFor = applyFor;
    this.closeIv = closeIv;
    this.enterpriseAddressEt = enterpriseAddressEt;
    this.enterpriseBankEt = enterpriseBankEt;
    this.enterpriseBankNumEt = enterpriseBankNumEt;
    this.enterpriseLl = enterpriseLl;
    this.enterpriseMailboxEt = enterpriseMailboxEt;
    this.enterpriseNameEt = enterpriseNameEt;
    this.enterpriseNumEt = enterpriseNumEt;
    this.enterprisePhoneEt = enterprisePhoneEt;
    this.enterpriseTaxEt = enterpriseTaxEt;
    this.headingTypeEnterprise = headingTypeEnterprise;
    this.headingTypePerson = headingTypePerson;
    this.inputDisableIv = inputDisableIv;
    this.ordinaryInvoice = ordinaryInvoice;
    this.personCardEt = personCardEt;
    this.personLl = personLl;
    this.personMailboxEt = personMailboxEt;
    this.personNameEt = personNameEt;
    this.personNumEt = personNumEt;
    this.specialInvoice = specialInvoice;
    this.statusLl = statusLl;
    this.statusTv = statusTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was handed to bind; this is the view to show as the
    // dialog's content.
    return rootView;
  }

  @NonNull
  public static InvoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller wants attaching. With true, LayoutInflater
    // returns the parent instead of the layout root, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.dialog_invoice, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent as true must also pass a non-null parent, since it is
      // dereferenced here.
      parent.addView(root);
    }
    // Child lookup happens in bind, so inflated and already existing views go through the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static InvoiceDialogBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first id not found is reported below.
    int id;
    // Each successful lookup falls through to the return at the end of the block. A break jumps
    // past it to the error code, with id still holding the id that failed.
    missingId: {
      // For example, if apply_for is found but close_iv is not, id equals R.id.close_iv when the
      // break runs, and the exception names close_iv.
      id = R.id.apply_for;
      TextView applyFor = ViewBindings.findChildViewById(rootView, id);
      if (applyFor == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.enterprise_address_et;
      EditText enterpriseAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseAddressEt == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_et;
      EditText enterpriseBankEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBankEt == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_num_et;
      EditText enterpriseBankNumEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBankNumEt == null) {
        break missingId;
      }

      id = R.id.enterprise_ll;
      // Container layouts are looked up the same way as input fields. The declared variable type
      // fixes the cast: a view with this id but another class raises ClassCastException at this
      // assignment rather than giving null.
      LinearLayout enterpriseLl = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseLl == null) {
        break missingId;
      }

      id = R.id.enterprise_mailbox_et;
      EditText enterpriseMailboxEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseMailboxEt == null) {
        break missingId;
      }

      id = R.id.enterprise_name_et;
      EditText enterpriseNameEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseNameEt == null) {
        break missingId;
      }

      id = R.id.enterprise_num_et;
      EditText enterpriseNumEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseNumEt == null) {
        break missingId;
      }

      id = R.id.enterprise_phone_et;
      EditText enterprisePhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (enterprisePhoneEt == null) {
        break missingId;
      }

      id = R.id.enterprise_tax_et;
      EditText enterpriseTaxEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseTaxEt == null) {
        break missingId;
      }

      id = R.id.heading_type_enterprise;
      TextView headingTypeEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (headingTypeEnterprise == null) {
        break missingId;
      }

      id = R.id.heading_type_person;
      TextView headingTypePerson = ViewBindings.findChildViewById(rootView, id);
      if (headingTypePerson == null) {
        break missingId;
      }

      id = R.id.input_disable_iv;
      ImageView inputDisableIv = ViewBindings.findChildViewById(rootView, id);
      if (inputDisableIv == null) {
        break missingId;
      }

      id = R.id.ordinary_invoice;
      TextView ordinaryInvoice = ViewBindings.findChildViewById(rootView, id);
      if (ordinaryInvoice == null) {
        break missingId;
      }

      id = R.id.person_card_et;
      EditText personCardEt = ViewBindings.findChildViewById(rootView, id);
      if (personCardEt == null) {
        break missingId;
      }

      id = R.id.person_ll;
      LinearLayout personLl = ViewBindings.findChildViewById(rootView, id);
      if (personLl == null) {
        break missingId;
      }

      id = R.id.person_mailbox_et;
      EditText personMailboxEt = ViewBindings.findChildViewById(rootView, id);
      if (personMailboxEt == null) {
        break missingId;
      }

      id = R.id.person_name_et;
      EditText personNameEt = ViewBindings.findChildViewById(rootView, id);
      if (personNameEt == null) {
        break missingId;
      }

      id = R.id.person_num_et;
      EditText personNumEt = ViewBindings.findChildViewById(rootView, id);
      if (personNumEt == null) {
        break missingId;
      }

      id = R.id.special_invoice;
      TextView specialInvoice = ViewBindings.findChildViewById(rootView, id);
      if (specialInvoice == null) {
        break missingId;
      }

      id = R.id.status_ll;
      LinearLayout statusLl = ViewBindings.findChildViewById(rootView, id);
      if (statusLl == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // bind requires the layout root to be a LinearLayout. Any other root class throws
      // ClassCastException here, and only after all children were found.
      return new InvoiceDialogBinding((LinearLayout) rootView, applyFor, closeIv,
          enterpriseAddressEt, enterpriseBankEt, enterpriseBankNumEt, enterpriseLl,
          enterpriseMailboxEt, enterpriseNameEt, enterpriseNumEt, enterprisePhoneEt,
          enterpriseTaxEt, headingTypeEnterprise, headingTypePerson, inputDisableIv,
          ordinaryInvoice, personCardEt, personLl, personMailboxEt, personNameEt, personNumEt,
          specialInvoice, statusLl, statusTv, titleTv);
    }
    // Turns the numeric id into its readable resource name, in the package:type/entry form, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers receive either a fully wired binding or an exception, never a
    // partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
