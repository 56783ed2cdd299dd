package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;
import com.pelteria.hugetimerandstopwatch.models.SavedQuarotia;

public final class SaveQuarotiaClickListener implements View.OnClickListener {

    public final SettingsActivity settings;
    public final EditText labelInput;
    public final AppCompatDialog dialog;

    public SaveQuarotiaClickListener(SettingsActivity settings, EditText labelInput, AppCompatDialog dialog) {
        this.settings = settings;
        this.labelInput = labelInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Without a current quarotia nothing can be copied, so the user is sent to MainActivity and
        // the dialog stays open.
        if (App.instance.currentQuarotia != null) {
            SavedQuarotia copy = SavedQuarotia.SavedQuarotiaCopy(App.instance.currentQuarotia);
            copy.setLabel(this.labelInput.getText().toString().trim());
            settings.savedTabatas.add(copy);

            // The whole list is serialised again and replaces the stored savedQuarotia value.
            String listString = settings.gson.toJson(settings.savedTabatas);

            settings.preferences.edit().putString("savedQuarotia", listString).apply();
            // useSavedQuarotia points at the entry just appended. With 3 saved items that is index
            // 2.
            settings.preferences.edit().putInt("useSavedQuarotia", settings.savedTabatas.size() - 1).apply();
            Toast.makeText(settings, settings.getResources().getString(R.string.quarotiaSaved), Toast.LENGTH_SHORT).show();

            // The current quarotia gets the same trimmed label as its saved copy.
            App.instance.currentQuarotia.setLabel(this.labelInput.getText().toString().trim());
            this.dialog.dismiss();
        } else {
            settings.startActivity(new Intent(settings, MainActivity.class));
        }
    }
}
