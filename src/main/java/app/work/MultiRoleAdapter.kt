/*
 * Turns a Firebase snapshot of per-item scores into a JSON summary and hands it to a fragment's UI
 * thread. The holder must be another MultiRoleAdapter whose own holder is an OpinionFragment. Both
 * callbacks reach the fragment through that two-step chain and return quietly when it is not
 * added. A successful read posts NoticeTask with code 25 and the JSON, and a cancelled read posts
 * TaskRunnable with code 24.
 */
package app.work

import androidx.fragment.app.Fragment

import org.json.JSONObject

import opinion.OpinionFragment
import opinion.ScoreWeight
import app.adapter.TaskRunnable

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import app.sleep.NoticeTask

class MultiRoleAdapter : ValueEventListener {

    @JvmField
    var holder: Any? = null

    val kind: Int

    // Create an instance of the adapter with only its role; the flag is not used
    constructor(kind: Int, flush: Boolean) {
        this.kind = kind
    }

    // **Wrap an existing object with an adapter**
    constructor(element: Any, type: Int) {
        this.kind = type
        this.holder = element
    }

    override fun onCancelled(error: DatabaseError) {
        // The cast is unchecked, so it fails with an exception when holder is not a
        // MultiRoleAdapter.
        val outer = holder as MultiRoleAdapter
        val fragment: Fragment = outer.holder as OpinionFragment
        if (!fragment.isAdded) {
            return
        }
        fragment.requireActivity().runOnUiThread(TaskRunnable(outer, 24))
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        val ratings = LinkedHashMap<String, ScoreWeight>()
        for (child in snapshot.children) {
            val childRef = child.ref
            // For example, entries 4, 5 and 9 give a total of 9 and a count of 2, so the average
            // is 4.5.
            var total = 0L
            var count = 0
            for (entry in child.children) {
                val score = entry.getValue(Long::class.javaObjectType)
                // Only scores from 1 to 5 count towards the average
                if (score != null && score >= 1L && score <= 5L) {
                    total = score + total
                    count++
                }
            }
            // A child with no valid score is left out of the result rather than reported with a
            // count of zero.
            if (count > 0) {
                ratings[childRef.getKey()] = ScoreWeight(count, total.toDouble() / count)
            }
        }
        val outer = holder as MultiRoleAdapter
        val fragment: Fragment = outer.holder as OpinionFragment
        // The ratings are built before this check, so that work is discarded if the fragment has
        // been detached.
        if (!fragment.isAdded) {
            return
        }
        val result = JSONObject()
        try {
            for ((key, weight) in ratings) {
                val entry = JSONObject()
                entry.put("count", weight.score)
                entry.put("average", weight.weight)
                result.put(key, entry)
            }
        } catch (e: Exception) {
            // Whatever was collected so far is still delivered
        }
        fragment.requireActivity().runOnUiThread(NoticeTask(25, outer, result))
    }
}
