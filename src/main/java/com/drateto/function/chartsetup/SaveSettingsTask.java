/*
 * Saves a TechSettings instance off the UI thread while a progress dialog that cannot be cancelled
 * is shown, then closes the setup popup and notifies the chart widget. onPreExecute shows the
 * dialog. doInBackground writes the scalar settings, the two preferred-item id lists and every
 * cached indicator parameter set through the shared TechSettings editor. onPostExecute dismisses
 * the dialog and the popup, then calls onSelectionChanged with the stored position.
 * TechSettings.chartCache must already be filled, for example by initCharts, before execute is
 * called, because the background loop walks it.
 */
package com.drateto.function.chartsetup;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.drateto.finance.chart.widget.OnSelectionChangedListener;

class SaveSettingsTask extends AsyncTask<Void, Integer, Void>
{
  private OnSelectionChangedListener widget;
  private int position;
  private TechDiagramSetupPopup listener;
  final TechSettings _settings;
  private ProgressDialog _dialog;

  public SaveSettingsTask(TechSettings settings, TechDiagramSetupPopup popup,
      OnSelectionChangedListener widget, int position)
  {
    _settings = settings;
    listener = popup;
    this.widget = widget;
    this.position = position;
    // The dialog is built from the context TechSettings was constructed with.
    _dialog = new ProgressDialog(_settings.context);
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    _dialog.setCancelable(false);
    _dialog.setMessage("設定存入中 ...");
    _dialog.show();
    _dialog.setProgress(0);
  }

  @Override
  protected Void doInBackground(Void... params)
  {
    // save only stages the layout, full-screen flag, refresh interval and version in the editor;
    // they reach storage with the commit calls below.
    _settings.save();
    _dialog.setProgress(10);
    // Builds a comma-separated id list: items with ids 4, 5 and 6 give ",4,5,6", which the
    // startsWith check trims to "4,5,6". This is the format TechSettings.load splits on commas.
    String preferredMain = "";
    for (int i = 0; i < _settings.preferredItems[0].size(); i++)
    {
      preferredMain = preferredMain + "," + _settings.preferredItems[0].get(i).id;
    }

    preferredMain = preferredMain.startsWith(",") ? preferredMain.substring(1) : preferredMain;

    _settings.putString("TechParam_String_PreferredMain_" + _settings.keySuffix, preferredMain);

    _dialog.setProgress(20);

    String preferredSub = "";
    for (int i = 0; i < _settings.preferredItems[1].size(); i++)
    {
      preferredSub = preferredSub + "," + _settings.preferredItems[1].get(i).id;
    }

    preferredSub = preferredSub.startsWith(",") ? preferredSub.substring(1) : preferredSub;

    _settings.putString("TechParam_String_PreferredSub_" + _settings.keySuffix, preferredSub);

    // Each row matches one selectableItems entry and has 8 parameter slots. Each slot is stored
    // under its parameter class's simple name, the slot index, "_" and keySuffix, which is the key
    // initCharts and getChart read back.
    for (int i = 0; i < _settings.chartCache.length; i++)
    {
      for (int j = 0; j < 8; j++)
      {
        if (_settings.chartCache[i][j] != null)
        {
          _settings.saveChart(_settings.chartCache[i][j].getClass().getSimpleName()
              + String.valueOf(j) + "_" + _settings.keySuffix, _settings.chartCache[i][j]);
        }
        // j / chartCache.length is integer division and is 0 while there are more rows than slots,
        // so the values run 20, 40, ... 160 for j = 0..7.
        publishProgress(20 + j * 20 + j / _settings.chartCache.length);
      }
      // Commits once per row, which also writes the strings staged above on the first pass.
      _settings.commit();
    }

    _dialog.setProgress(100);
    return null;
  }

  @Override
  protected void onPostExecute(Void result)
  {
    super.onPostExecute(result);
    // Runs on the UI thread: the dialog is closed first, then the popup, and only then is the
    // widget told to refresh position with a second argument of 0.
    _dialog.dismiss();
    listener.dismiss();
    widget.onSelectionChanged(position, 0);
  }

}
