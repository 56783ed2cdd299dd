package app.quarotia;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;

import app.listeners.DialogDismissClickListener;
import app.widgets.ListPicker;

// Click listener shared by several owners; kind selects the action run on ui.
public final class StartPauseOrInfoClickListener implements View.OnClickListener {

	public final int kind;
	public final Object ui;

	public StartPauseOrInfoClickListener(Object ui, int kind) {
		this.kind = kind;
		this.ui = ui;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				((QuarotiaFragment) ui).toggleStartPause();
				break;
			case 1:
				WeatherFragment weatherFragment = (WeatherFragment) ui;
				AppCompatDialog dialog = new AppCompatDialog(weatherFragment.rootView.getContext(),
						R.style.PreferencesTheme);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setContentView(R.layout.dialog_thanks_weather);
				TextView thanksToWeather1 = dialog.findViewById(R.id.thanksToWeather1);
				TextView thanksToWeather2 = dialog.findViewById(R.id.thanksToWeather2);
				thanksToWeather1.setMovementMethod(LinkMovementMethod.getInstance());
				thanksToWeather1.setOnClickListener(new CreditLinkClickListener());
				thanksToWeather2.setOnClickListener(new CreditLinkClickListener());
				thanksToWeather2.setMovementMethod(LinkMovementMethod.getInstance());
				thanksToWeather1.setLinkTextColor(weatherFragment.rootView.getContext().getColor(R.color.colorAccent));
				thanksToWeather2.setLinkTextColor(weatherFragment.rootView.getContext().getColor(R.color.colorAccent));
				dialog.findViewById(R.id.okDialog).setOnClickListener(new DialogDismissClickListener(dialog, 1));
				dialog.show();
				break;
			default:
				ListPicker owner = (ListPicker) ui;
				ListPicker.ListDialog receiver = owner.listDialog;
				ListView listView = receiver.listView;
				if (listView != null) {
					listView.setSelectionAfterHeaderView();
				}
				receiver.show();
				break;
		}
	}
}
