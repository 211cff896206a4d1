// Left out of the build: LevelItemRenderer's library role, navigation-compose's NavHost entry content, which nothing constructs.
package app.levels2;

import app.coroutine.r1_2;
import java.util.ListIterator;

            default: {
                z.g_2 scope = (z.g_2) arg1;
                y4.k_2 info = (y4.k_2) arg2;
                v0.o_2 composer = (v0.o_2) arg3;
                ((Number) arg4).intValue();

                // entry starts as the entry passed in and stays so while the flag held in
                // selection is true.
                y4.k_2 entry = info;
                v0.s0_2 holder = (v0.s0_2) selection;
                boolean hasDismissed = ((Boolean) holder.getValue()).booleanValue();

                // With the flag false, the list in state is searched from its end toward its
                // start, and the element nearest the end that the check below accepts against
                // entry replaces it; an empty list or no match sets entry to null.
                if (!hasDismissed) {
                    List alternatives = (List) state.getValue();
                    int searchIndex = alternatives.size();
                    ListIterator iterator = alternatives.listIterator(searchIndex);
                    Object result;
                    while (true) {
                        if (!iterator.hasPrevious()) {
                            result = null;
                            break;
                        }
                        Object candidate = iterator.previous();
                        y4.k_2 candidateEntry = (y4.k_2) candidate;
                        if (hd.h_2.a(entry, candidateEntry)) {
                            result = candidate;
                            break;
                        }
                    }
                    entry = (y4.k_2) result;
                }

                // Content is emitted only for a non-null entry: a lambda built from entry and
                // scope is handed on with provider, the composer and 384.
                if (entry != null) {
                    e1.c_2 provider = (e1.c_2) items;
                    d1.b_2 underlying = d1.g_2.b(-1263531443, new r1_2(14, entry, scope), composer);
                    wa.q_2.d(entry, provider, underlying, composer, 384);
                }

                return tc.p_2.a;
            }
