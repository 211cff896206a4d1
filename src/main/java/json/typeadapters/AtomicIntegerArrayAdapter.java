/*
 * Maps a JSON array of integers to an AtomicIntegerArray and back. Reading collects the values
 * into a list first, because the element count is unknown until the array ends, then copies them
 * into an array of exactly that size. Writing emits each element in index order inside one JSON
 * array.
 */
package json.typeadapters;

import json.JsonAdapter;
import json.JsonSyntaxException;
import jsonstream.JsonReader;
import jsonstream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        ArrayList arrayList = new ArrayList();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            try {
                // Any element that nextInt cannot parse stops the whole read with a
                // JsonSyntaxException.
                arrayList.add(Integer.valueOf(jsonReader.nextInt()));
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
        jsonReader.endArray();
        // An empty JSON array gives size 0, and so an AtomicIntegerArray of length 0.
        int size = arrayList.size();
        AtomicIntegerArray atomicIntegerArray = new AtomicIntegerArray(size);
        for (int i = 0; i < size; i++) {
            atomicIntegerArray.set(i, ((Integer) arrayList.get(i)).intValue());
        }
        return atomicIntegerArray;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        AtomicIntegerArray atomicIntegerArray = (AtomicIntegerArray) obj;
        jsonWriter.beginArray();
        int length = atomicIntegerArray.length();
        for (int i = 0; i < length; i++) {
            jsonWriter.writeLong(atomicIntegerArray.get(i));
        }
        jsonWriter.endArray();
    }
}
