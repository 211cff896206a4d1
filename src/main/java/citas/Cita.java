/*
 * Holds one book's trimmed title and author plus its list of thoughts, and picks one thought per
 * day from that list without randomness.
 */
package citas;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class Cita {
	
	public final String title;
	public final String author;
	public final List thoughts;

    public Cita(String title, String author, ArrayList thoughts) {
        this.title = title == null ? "" : title.trim();
        this.author = author == null ? "" : author.trim();
        this.thoughts = thoughts;
    }

    /** Pensamiento de hoy: uno por día, rotando entre los disponibles (sin azar). */
    public final String dailyThought() {
        List l = thoughts;
        if (l.isEmpty()) return "";
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Day of year modulo the list size cycles through the thoughts: on day 45 with 3 thoughts,
        // index 0 is returned.
        return (String) l.get(day % l.size());
    }
}
