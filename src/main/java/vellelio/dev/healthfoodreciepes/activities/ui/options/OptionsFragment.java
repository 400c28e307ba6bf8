/*
 * Builds the options screen from four tappable cards for rating, sharing, more apps and the
 * privacy policy. It first checks that each card and its label exist, then sets a bold Cairo font
 * on the four labels. The fragment listens for clicks on all four cards, and onClick maps the
 * clicked view's ID to an outgoing intent and starts it. Rating and link cards open a URL for
 * viewing, while sharing sends a plain-text message through a system chooser.
 */
package vellelio.dev.healthfoodreciepes.activities.ui.options;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import vellelio.dev.healthfoodreciepes.R;

import optionsmodel.OptionsViewModel;

import views.ViewFinder;

public class OptionsFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public CardView rateCard;
    public CardView sendCard;
    public CardView moreCard;
    public CardView privacyCard;
    public TextView rateText;
    public TextView sendText;
    public TextView privacyText;
    public TextView moreText;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment after
     * the activity is restored.
     */
    public OptionsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OptionsViewModel optionsViewModel = new ViewModelProvider(this).get(OptionsViewModel.class);
        View view = inflater.inflate(R.layout.fragment_options, container, false);

        // Fail early with the layout's resource name if a required view is missing
        int missingId = 0;
        // Eight IDs, four cards and their four labels, are checked in this order; the first absent
        // one is named in the exception.
        if (ViewFinder.findChildViewById(view, R.id.morecard) == null) {
            missingId = R.id.morecard;
        } else if (ViewFinder.findChildViewById(view, R.id.moretxt) == null) {
            missingId = R.id.moretxt;
        } else if (ViewFinder.findChildViewById(view, R.id.privacycard) == null) {
            missingId = R.id.privacycard;
        } else if (ViewFinder.findChildViewById(view, R.id.privacytxt) == null) {
            missingId = R.id.privacytxt;
        } else if (ViewFinder.findChildViewById(view, R.id.ratecard) == null) {
            missingId = R.id.ratecard;
        } else if (ViewFinder.findChildViewById(view, R.id.ratetxt) == null) {
            missingId = R.id.ratetxt;
        } else if (ViewFinder.findChildViewById(view, R.id.sendcard) == null) {
            missingId = R.id.sendcard;
        } else if (ViewFinder.findChildViewById(view, R.id.sendtxt) == null) {
            missingId = R.id.sendtxt;
        }
        if (missingId != 0) {
            String resName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }

        // The cast requires the layout root to be a ConstraintLayout; another root type throws
        // ClassCastException.
        rootView = (ConstraintLayout) view;
        rateCard = rootView.findViewById(R.id.ratecard);
        sendCard = rootView.findViewById(R.id.sendcard);
        moreCard = rootView.findViewById(R.id.morecard);
        privacyCard = rootView.findViewById(R.id.privacycard);
        // All four cards share this fragment as their click listener, so onClick tells them apart
        // by view ID.
        rateCard.setOnClickListener(this);
        sendCard.setOnClickListener(this);
        moreCard.setOnClickListener(this);
        privacyCard.setOnClickListener(this);

        rateText = rootView.findViewById(R.id.ratetxt);
        sendText = rootView.findViewById(R.id.sendtxt);
        moreText = rootView.findViewById(R.id.moretxt);
        privacyText =rootView.findViewById(R.id.privacytxt);

        // One bold typeface is created and shared by all four labels.
        Typeface typeface= Typeface.createFromAsset(requireActivity().getAssets(), "appfonts/cairo_bold.ttf");
        rateText.setTypeface(typeface);
        sendText.setTypeface(typeface);
        moreText.setTypeface(typeface);
        privacyText.setTypeface(typeface);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            // This branch launches its own intent and returns early, so it skips the shared
            // startActivity at the end.
            case R.id.morecard:
                Uri uri = Uri.parse(getResources().getString(R.string.MoreApps));
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return;
            case R.id.ratecard:
                intent = new Intent(Intent.ACTION_VIEW);
                // The store link is built from this app's package name, so a package name p gives
                // a link ending in ?id=p.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName()));
                break;
            case R.id.sendcard:
                intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the app name followed by the same store link used by the rate
                // card.
                String shareText = getString(R.string.app_name) + " Free Application https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName();
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                // createChooser wraps the send intent so the system shows an app picker titled
                // with the APD_SEND_TO text instead of going straight to a default app.
                intent = Intent.createChooser(intent, getResources().getText(R.string.APD_SEND_TO));
                break;
            case R.id.privacycard:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.PrivacyPolicy)));
                break;
            case R.id.terms:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.Terms)));
                break;
            // Unknown IDs return without launching anything, so intent is only used after a case
            // has assigned it.
            default:
                return;
        }
        // Shared launch for the rate, send, privacy and terms cases; startActivity throws
        // ActivityNotFoundException if no installed app can handle the intent.
        startActivity(intent);
    }
}
