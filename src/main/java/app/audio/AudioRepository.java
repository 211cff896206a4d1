package app.audio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Repositorio en memoria que almacena audiolibros, traducciones de títulos y listeners.
 */
public abstract class AudioRepository {

    /** Lista estática con los audiolibros cargados. */
    public static final ArrayList<AudioEntry> audios = new ArrayList<>();
    /** Categoría visible (filtrada). Vacía mientras se usa la lista real 'audios'. */
    public static final ArrayList<AudioEntry> filteredAudios = new ArrayList<>();

    /** Lista de callbacks de cambios a audiolibros. */
    public static final ArrayList<DataListener> listeners = new ArrayList<>();

    /** Mapa ES→EN: muestra la clave con el sistema en español y el valor en otro idioma. */
    public static final LinkedHashMap<String, String> titles = new LinkedHashMap<>();
    /** Mapa título→nombre comercial. */
    public static final LinkedHashMap<String, String> aliases = new LinkedHashMap<>();

    /**
     * Actualiza la lista estática y avisa a cada listener de los nuevos datos.
     *
     * @param audios nueva lista de audiolibros descargados y parseados.
     */
    public static synchronized void setAudios(ArrayList<AudioEntry> audios) {
        // Cleared in place, so the list object returned by currentList stays the same for every
        // reader.
        AudioRepository.audios.clear();                                    // // Borra la lista vieja de audiolibros
        if (audios != null) AudioRepository.audios.addAll(audios);         // // Agrega la lista nueva de audiolibros
        // Listeners are called on a copy, so a callback can add or remove listeners without a
        // ConcurrentModificationException. Callbacks still run while the class lock is held.
        List<DataListener> snap = new ArrayList<>(listeners);                // // Copia los callbacks registrados para no bloquearlos
        // A failing listener does not stop the others; its exception is discarded.
        for (DataListener l : snap) { try { l.onAudiosChanged(); } catch (Exception ignored) {} } // // Llama a cambiar audiolibros
    }

    /**
     * Devuelve las subcategorías únicas encontradas en la lista de audiolibros.
     *
     * @return Lista de subtítulos (categorías) de audiolibros.
     */
    public static synchronized ArrayList<String> getCategories() {
        ArrayList<String> cats = new ArrayList<>(); // // Crea lista para lo que vamos a devolver
        // Uses currentList, so while a filter is set the categories come from the filtered list.
        for (AudioEntry a : currentList()) {                                  // // Va audio por audio
            String s = a.subtitle;                           // // Toma el subtítulo del audio
            // Empty subtitles are skipped. Order of first appearance is kept, and the contains
            // check makes this quadratic in the number of categories.
            if (!s.isEmpty() && !cats.contains(s)) cats.add(s); // // Si no está vacío y no está en la lista, lo agrega
        }
        return cats; // // Devuelve la lista con subcategorías
    }

    /**
     * Devuelve todos los audios con el subtítulo indicado.
     *
     * @param subtitle subtítulo de la categoría a filtrar.
     * @return lista de audios que pertenecen a esa categoría.
     */
    public static synchronized ArrayList<AudioEntry> getAudiosInCategory(String subtitle) {
        ArrayList<AudioEntry> result = new ArrayList<>(); // // Crea lista para lo que vamos a devolver
        // A null subtitle returns an empty list instead of matching entries.
        if (subtitle == null) return result; // // Si no trae subtítulo, devuelve vacío
        for (AudioEntry a : currentList()) {
            if (subtitle.equals(a.subtitle)) result.add(a); // // Si coincide el subtítulo, agrega el audio
        }
        return result; // // Devuelve lista con audios que tienen ese subtítulo
    }

    /**
     * Devuelve la lista de audiolibros cargada actualmente.
     *
     * @return ArrayList con todos los AudioEntry visibles.
     */
    public static synchronized ArrayList<AudioEntry> copyAudios() {
        // Returns a copy, so the caller can iterate or modify it without holding the lock.
        return new ArrayList<>(currentList()); // // Devuelve una copia para no compartir la lista real
    }

    /**
     * Devuelve el título traducido para mostrar según el idioma y los mapas cargados.
     *
     * @param title título original.
     * @return título localizado si existe traducción, o el original.
     */
    public static synchronized String localizeTitle(String title) {
        if (title == null) return ""; // // Si no trae título, devuelve vacío
        // The trimmed value is returned even when no translation is found: " Foo " becomes "Foo".
        String value = title.trim(); // // Quita espacios de ambos lados
        if (value.isEmpty() || titles.isEmpty()) return value; // // Si ya viene vacío o todavía no cargó mapa, devuelve lo que hay
        // Only Spanish selects the key; every other language selects the value.
        boolean spanish = "es".equalsIgnoreCase(Locale.getDefault().getLanguage()); // // Comprueba si el sistema está en español
        for (Map.Entry<String, String> e : titles.entrySet()) {                                // // Mapa ES en key y EN en value del JSON
            // Matches either side, ignoring case, so a title in either language maps. The first
            // match in insertion order wins.
            if (value.equalsIgnoreCase(e.getKey()) || value.equalsIgnoreCase(e.getValue())) { // // Si coincide con español o inglés
                String target = spanish ? e.getKey() : e.getValue(); // // Elige el idioma según el sistema
                // A null or blank target falls back to the input.
                return target == null || target.trim().isEmpty() ? value : target.trim(); // // Devuelve limpio o el original si viene vacío
            }
        }
        return value; // // Si no hay traducción, deja el original
    }

    /**
     * Devuelve el nombre comercial de un audio según su título original.
     * @param title título original del audio.
     * @return nombre comercial o cadena vacía.
     */
    public static synchronized String getAlias(String title) {
        if (title == null) return ""; // // Si no trae título, devuelve vacío
        // Exact lookup after trimming; unlike localizeTitle, case matters here.
        String alias = aliases.get(title.trim()); // // Busca por título limpio en el mapa de aliases
        return alias == null ? "" : alias; // // Si no existe el alias, devuelve vacío
    }

    /** Registra un oyente si aún no está presente en la lista. */
    public static synchronized void addListener(DataListener l) { if (!listeners.contains(l)) listeners.add(l); }
    /** Elimina un oyente del registro. */
    public static synchronized void removeListener(DataListener l) { listeners.remove(l); }

    /** Reemplaza las traducciones de títulos y los nombres comerciales. */
    public static synchronized void setTranslations(LinkedHashMap<String, String> newTitles,
                                                    LinkedHashMap<String, String> newAliases) {
        // Each map is cleared even when its new map is null, so passing null empties it.
        AudioRepository.titles.clear(); // // Borra traducciones viejas antes de cargar nuevas
        if (newTitles != null) AudioRepository.titles.putAll(newTitles); // // Carga las traducciones si vinieron
        aliases.clear(); // // Borra alias viejos antes de poner nuevos
        if (newAliases != null) AudioRepository.aliases.putAll(newAliases); // // Carga los nombres comerciales si vinieron
    }

    /**
     * Devuelve la lista de audiolibros para la pantalla.
     * Mientras 'filteredAudios' está vacío se usa la lista real.
     * @return lista de audiolibros para la UI.
     */
    public static ArrayList<AudioEntry> currentList() {
        // Not synchronized itself; the callers in this file hold the class lock, and
        // AudiosFragment locks AudioRepository.class first. A filter with no results cannot be
        // told apart from no filter, so it shows the full list.
        return filteredAudios.isEmpty() ? audios : filteredAudios; // // Filtrada si no está vacía, real si lo está
    }

    /**
     * Recibe la lista filtrada según un criterio, sin tocar la lista real.
     * @param filtered lista a mostrar en la UI (vacía o null = se usa la general).
     */
    public static synchronized void setFilteredAudios(List<AudioEntry> filtered) {
        filteredAudios.clear();                                    // // Borra la lista filtrada vieja
        // Null or an empty list removes the filter.
        if (filtered != null) filteredAudios.addAll(filtered);     // // Agrega la lista filtrada nueva
        List<DataListener> snap = new ArrayList<>(listeners);   // // Copia los callbacks
        for (DataListener l : snap) { try { l.onAudiosChanged(); } catch (Exception ignored) {} } // // Avisa del cambio
    }
}
