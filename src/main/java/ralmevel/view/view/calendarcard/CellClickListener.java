package ralmevel.view.view.calendarcard;

import android.view.View;

/**
 * Checks the tapped day of a CalendarCard and tells its listener.
 */
class CellClickListener implements View.OnClickListener {
    final CalendarCard card;

    CellClickListener(CalendarCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        card.select((CheckableLayout) v);
    }
}
