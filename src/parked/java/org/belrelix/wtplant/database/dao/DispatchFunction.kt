/*
 * Implements one function object whose integer kind selects a behaviour, and each behaviour reads
 * the two captured values and the call argument through fixed casts. Kinds 0 to 15 pass a database
 * connection to DAO helpers, and kind 16 passes its values to a Koin platform helper. Kinds 17 to
 * 25 handle text: measuring spans per line, building a layout request, registering state
 * observers, merging state styles into styled text, clipping to a paragraph range and assigning
 * layout values into a property scope. Kind 26 resolves a font request to a typeface through
 * weight and style matching, caching and a fallback, and any other kind stores or evicts a
 * typeface result in a cache. Callers must supply exactly the expected types, or the casts throw
 * ClassCastException.
 */
package org.belrelix.wtplant.database.dao

import android.graphics.Matrix
import android.graphics.Typeface
import androidx.room.l1
import collections.CacheMap
import collections.FallbackCache
import collections.KeyedMap
import coroutines.Launcher
import coroutines.StartMode
import draw.PropertyScope
import app.lambda.TextLayoutKey
import effects.DisposeHandle
import fonts.AsyncFontLoad
import fonts.AsyncResult
import fonts.CachedResult
import fonts.DefaultFamily
import fonts.FontEntry
import fonts.FontKey
import fonts.FontListFamily
import fonts.FontRequest
import fonts.FontResolver
import fonts.ImmediateResult
import fonts.ResourceFont
import fonts.TextWeight
import fonts.TypefaceResult
import geometry.Measurement
import geometry.TextLayoutInfo
import glyphs.GlyphMetricsSource
import glyphs.LayoutRequest
import glyphs.LineSpanInfo
import graphics.ActionSink
import graphics.PathHolder
import info.TypefaceCache
import info.UpdateDetails
import layout.LayoutResult
import mapping.RangeMapper
import org.belrelix.wtplant.database.model.ObjectInfoDb
import org.belrelix.wtplant.database.model.RecognitionSession
import org.belrelix.wtplant.database.model.SearchHistoryItemDb
import org.belrelix.wtplant.database.model.WateringCalculationDb
import org.belrelix.wtplant.database.model.WeatherAlertDb
import org.belrelix.wtplant.database.model.WeatherAlertTypeDb
import org.belrelix.wtplant.database.model.WeatherStateDb
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatform
import pairing.Pairing
import persistence.MapFilterConfig
import persistence.SaveableHolder
import runtime.EffectScope
import saving.StateRegistry
import storage.Connection
import styled.MutableRange
import styled.ParagraphBlock
import styled.StyledItem
import styled.StyledText
import styled.StyledTextBuilder
import styled.TextLayout
import styled.TextStyleSpec
import textnode.FontDrawable
import textnode.FontRequestHolder
import textnode.PathShape
import textnode.TypefaceRequest
import textnode.ViewBinding
import updates.InAppUpdateListener
import updates.UpdateChecker

/**
 * Runs one of several callbacks, chosen by [kind], over the two captured values.
 */
class DispatchFunction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    // The binding itself is not kept; only the block and the request are captured.
    constructor(binding: ViewBinding, block: ParagraphBlock, request: TypefaceRequest) : this(23, block, request)

    /**
     * The single argument's meaning depends on kind: a Connection, a KeyedMap, a line or offset
     * index, a scope, a callback or a result. The returned value is whatever the chosen branch
     * produces, often Unit.
     */
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 15 only forward to DAO helpers, and the order of the casts matters: most
            // take the DAO or key first and the connection as the argument.
            0 -> NotificationDao_Impl.executeWithKey(first as String, second as NotificationDao_Impl, argument as Connection)
            1 -> ObjectInfoDao_Impl.executeWithObjectInfo(first as ObjectInfoDao_Impl, second as ObjectInfoDb, argument as Connection)
            2 -> RecognitionDao_Impl.executeWithList(first as RecognitionDao_Impl, second as List<*>, argument as Connection)
            3 -> RecognitionDao_Impl.executeWithKey(first as String, second as RecognitionDao_Impl, argument as Connection)
            4 -> RecognitionDao_Impl.executeWithSession(first as RecognitionDao_Impl, second as RecognitionSession, argument as Connection)
            // Unlike its neighbours, this kind receives the Connection as the captured second
            // value and the KeyedMap as the argument, as kinds 8 and 9 also do.
            5 -> ReminderDao_Impl.fetchRelated(first as ReminderDao_Impl, second as Connection, argument as KeyedMap)
            // Here the captured first value is a Long id, not a String key.
            6 -> ReminderDao_Impl.executeWithId(first as Long, second as ReminderDao_Impl, argument as Connection)
            7 -> SearchHistoryDao_Impl.executeWithItem(first as SearchHistoryDao_Impl, second as SearchHistoryItemDb, argument as Connection)
            8 -> SearchHistoryDao_Impl.fetchRelated(first as SearchHistoryDao_Impl, second as Connection, argument as KeyedMap)
            9 -> SearchTopHistoryDao_Impl.fetchRelated(first as SearchTopHistoryDao_Impl, second as Connection, argument as KeyedMap)
            10 -> SearchTopHistoryDao_Impl.executeWithList(first as SearchTopHistoryDao_Impl, second as List<*>, argument as Connection)
            11 -> WateringCalculationDao_Impl.executeWithCalculation(
                first as WateringCalculationDao_Impl, second as WateringCalculationDb,
                argument as Connection
            )
            12 -> WeatherDao_Impl.executeWithAlert(first as WeatherDao_Impl, second as WeatherAlertDb, argument as Connection)
            13 -> WeatherDao_Impl.executeWithAlertType(first as WeatherDao_Impl, second as WeatherAlertTypeDb, argument as Connection)
            14 -> WeatherDao_Impl.executeWithList(first as WeatherDao_Impl, second as List<*>, argument as Connection)
            15 -> WeatherDao_Impl.executeWithState(first as WeatherDao_Impl, second as WeatherStateDb, argument as Connection)
            // The captured values are a Koin log Level and a List, and the argument is the
            // KoinApplication being configured.
            16 -> KoinPlatform.a(first as Level, second as List<*>, argument as KoinApplication)
            17 -> {
                // The measure offset starts at zero and advances by each span's length, so spans
                // are measured one after another from the start of the measured text, not by
                // absolute position.
                var offset = 0
                val layoutResult = first as LayoutResult
                val metrics = second as GlyphMetricsSource
                // The argument is a line number, and the span info gives the index of the line's
                // first span together with the spans themselves.
                val lineInfo = layoutResult.spansForLine(argument as Int)
                var index = lineInfo.startIndex
                val items: List<*> = lineInfo.items
                val list = ArrayList<Any?>(items.size)
                for (i in 0 until items.size) {
                    val length = (items[i] as LineSpanInfo).length.toInt()
                    val measurement = Measurement(metrics.measure(offset, length))
                    // Each entry pairs a running span index with its measurement. For example,
                    // startIndex 4 and span lengths 3 and 5 give (4, measure(0, 3)) and (5,
                    // measure(3, 5)).
                    list.add(Pair(index, measurement))
                    index++
                    offset += length
                }
                // The list has one entry per span on the line and is empty when the line has no
                // spans.
                list
            }
            18 -> {
                val metrics = first as GlyphMetricsSource
                val request = second as LayoutRequest
                val offset = argument as Int
                // The layout result is read from the metrics source itself rather than from the
                // captured request.
                val layoutResult = metrics.layoutResult as LayoutResult
                val lineCount = layoutResult.count
                val line = layoutResult.lineForOffset(offset)
                // Builds a copy of the request whose range starts at the argument offset with
                // length 0, carrying the containing line and the measurement of that line's first
                // glyphs, while keeping the request's style.
                request.copyWithRange(offset, 0, line, metrics.measure(0, line), request.style)
            }
            19 -> {
                val registry = first as StateRegistry
                val key = second
                argument as EffectScope
                // Registers the captured key with the registry's observers each time this runs, so
                // a repeated invocation registers it again.
                registry.observers.register(key)
                // The returned handle is built as kind 3 of DisposeHandle over the same registry
                // and key.
                DisposeHandle(3, registry, key)
            }
            20 -> {
                val holder = first as SaveableHolder
                val config = second as MapFilterConfig
                val restored = argument as Map<*, *>
                // The argument is the previously restored map, so the new registry starts from
                // saved values filtered by the captured config.
                StateRegistry(holder, restored, config)
            }
            21 -> {
                first as UpdateChecker
                val listener = second as InAppUpdateListener
                val details = argument as UpdateDetails?
                if (details != null && details.status == 2) {
                    // Only status 2 counts as an available update. A null details object or any
                    // other status is logged as no update, and the listener is not called.
                    UpdateChecker.log("Update available")
                    val version = details.version
                    val priority = details.priority
                    val staleness: Int? = details.staleness
                    // A missing staleness is passed as -1, so details with version v, priority 3
                    // and no staleness give onReceiveUpdateInfo(v, 3, -1).
                    listener.onReceiveUpdateInfo(version, priority, if (staleness != null) staleness else -1)
                } else {
                    UpdateChecker.log("No Update available")
                }
                Unit
            }
            22 -> {
                val keys = first as List<*>
                val holder = second as FontRequestHolder
                val scope = argument as PropertyScope
                // Pairs the captured keys with the holder's keys. A null result means nothing is
                // assigned, and the scope keeps its previous values.
                val pairs = Pairing.pairUp(keys, holder.keys)
                if (pairs != null) {
                    for (i in 0 until pairs.size) {
                        val pair = pairs[i] as Pair<*, *>
                        val key = pair.first as TextLayoutKey
                        // Providers are invoked only here, at assignment time, so each value is
                        // read when the scope is filled rather than when the pairs were built.
                        val provider = pair.second as Function0<*>?
                        PropertyScope.assign(scope, key, if (provider != null) (provider.invoke() as TextLayoutInfo).value else 0L)
                    }
                }
                // A null provider assigns 0L for its key instead of skipping it.
                Unit
            }
            23 -> {
                val block = first as ParagraphBlock
                // Bits 1, 2 and 4 of these flags turn on the first, second and third state styles
                // in that order.
                val flagHolder = (second as TypefaceRequest).flagHolder
                val drawable = argument as FontDrawable
                val styledItem = block.item as StyledItem
                // When the item has no styles, every merged style below stays null, and the final
                // style passed to the mapper is null.
                val styles = styledItem.styles()
                val baseStyle: TextStyleSpec? = if (styles != null) styles.baseStyle else null
                var firstMerged: TextStyleSpec? =
                    if ((flagHolder.flags() and 1) != 0) styledItem.styles()?.firstStateStyle else null
                if (baseStyle != null) {
                    // The base style is the receiver and the first state style is the argument.
                    // With no base style, the first state style is used alone.
                    firstMerged = baseStyle.merge(firstMerged)
                }
                var secondMerged: TextStyleSpec? =
                    if ((2 and flagHolder.flags()) != 0) styledItem.styles()?.secondStateStyle else null
                if (firstMerged != null) {
                    // merge is called even when the second state style is absent, so with bit 2
                    // clear the result is firstMerged.merge(null).
                    secondMerged = firstMerged.merge(secondMerged)
                }
                val thirdStyle: TextStyleSpec? =
                    if ((flagHolder.flags() and 4) != 0) styledItem.styles()?.thirdStateStyle else null
                // Example with flags 5: base.merge(first) gives A, then A.merge(null) gives B, and
                // the final style is B.merge(third). With flags 0 and no base style, the result is
                // null.
                val finalStyle = if (secondMerged != null) secondMerged.merge(thirdStyle) else thirdStyle
                val counter = kotlin.jvm.internal.g0_2(0)
                val text = drawable.text
                // The mapper gets a fresh counter starting at 0 along with the paragraph block and
                // the final style, so every range in this pass shares one counter.
                val mapper = RangeMapper(counter, block, finalStyle)
                val builder = StyledTextBuilder(text)
                @Suppress("UNCHECKED_CAST")
                val ranges = builder.ranges as ArrayList<Any?>
                for (i in 0 until ranges.size) {
                    // Each mutable range is frozen into a range, sent through the mapper, and its
                    // tag, start, end and item are read back from the ParagraphBlock it returns.
                    val mapped = mapper.invoke((ranges[i] as MutableRange).toRange(Int.MIN_VALUE)) as ParagraphBlock
                    val item = mapped.item
                    val start = mapped.start
                    val end = mapped.end
                    val tag = mapped.tag
                    ranges[i] = MutableRange(tag, start, end, item)
                }
                // Replaces the drawable's styled text with the rebuilt text. The drawable's text
                // is read once above, before this assignment.
                drawable.styledText = builder.build()
                Unit
            }
            24 -> {
                val binding = first as ViewBinding
                val block = second as ParagraphBlock
                val sink = argument as ActionSink
                val text = binding.text
                val layoutState = binding.layoutState
                // The cached layout is used only if it was built from the same styled text as the
                // binding's current text. Otherwise no shape is applied, so the clip never follows
                // a layout for other text.
                val layout = layoutState.getValue() as TextLayout?
                val layoutText: StyledText? = layout?.input?.text
                var pathHolder: PathHolder? = null
                if (text == layoutText) {
                    val currentLayout = layoutState.getValue() as TextLayout?
                    if (currentLayout != null) {
                        // A null range means the block is not found in this layout, and the method
                        // then ends without touching the sink.
                        val range = ViewBinding.findRange(block, currentLayout)
                        if (range != null) {
                            val end = range.end
                            val start = range.start
                            // The path covers the characters from start up to but not including
                            // end, which is why the last character is looked up at end - 1.
                            val holder = currentLayout.pathForRange(start, end)
                            val startBounds = currentLayout.boundingBoxOf(start)
                            val lastIndex = end - 1
                            val endBounds = currentLayout.boundingBoxOf(lastIndex)
                            // Within one line, the left edge is the smaller left of the first and
                            // last character boxes. A range spanning several lines uses 0 so that
                            // no line is cut off on the left.
                            val left = if (currentLayout.lineOf(start) == currentLayout.lineOf(lastIndex)) {
                                Math.min(endBounds.left, startBounds.left)
                            } else {
                                0.0f
                            }
                            val top = startBounds.top
                            // Example: left 12 and top 30 pack into one Long, and flipping both
                            // sign bits gives a translation of (-12, -30), so the path's corner
                            // lands at (0, 0).
                            val leftBits = left.toRawBits().toLong()
                            // Packs both coordinates and flips their sign bits, moving the path to the origin
                            val offset = ((top.toRawBits().toLong() and 0xffffffffL) or (leftBits shl 32)) xor
                                (Long.MIN_VALUE or 0x80000000L)
                            val matrix = holder.matrix
                            // The holder's matrix is created once and reset on later passes, so
                            // translations do not build up from one call to the next.
                            if (matrix == null) {
                                holder.matrix = Matrix()
                            } else {
                                matrix.reset()
                            }
                            holder.matrix!!.setTranslate(
                                Float.fromBits((offset shr 32).toInt()),
                                Float.fromBits((offset and 0xffffffffL).toInt())
                            )
                            // Transforms the holder's path in place. Running this again on the
                            // same holder moves the already-moved path again.
                            holder.path.transform(holder.matrix!!)
                            pathHolder = holder
                        }
                    }
                }
                val shape = if (pathHolder != null) PathShape(pathHolder) else null
                if (shape != null) {
                    sink.applyShape(shape)
                    // The sink gets a shape and clipping only when a path was found. When it was
                    // not, the sink is left unchanged rather than having clipping turned off.
                    sink.setClipping(true)
                }
                Unit
            }
            25 -> {
                // Either list may be null. A null list is skipped, and both may be null, in which
                // case nothing is assigned.
                val measuredPairs = first as List<*>?
                val lazyPairs = second as List<*>?
                val scope = argument as PropertyScope
                if (measuredPairs != null) {
                    for (i in 0 until measuredPairs.size) {
                        val pair = measuredPairs[i] as Pair<*, *>
                        // Already measured pairs are assigned as they are. The lazy pairs below
                        // are evaluated only now, and a null provider gives 0L.
                        PropertyScope.assign(scope, pair.first as TextLayoutKey, (pair.second as TextLayoutInfo).value)
                    }
                }
                if (lazyPairs != null) {
                    for (i in 0 until lazyPairs.size) {
                        val pair = lazyPairs[i] as Pair<*, *>
                        val key = pair.first as TextLayoutKey
                        val provider = pair.second as Function0<*>?
                        PropertyScope.assign(scope, key, if (provider != null) (provider.invoke() as TextLayoutInfo).value else 0L)
                    }
                }
                // Measured pairs are assigned before lazy ones, so a key present in both lists
                // ends with the lazy value.
                Unit
            }
            26 -> {
                val resolver = first as FontResolver
                val request = second as FontRequest
                val onAsyncResult = argument as Function1<*, *>
                // The loader holds the shared cache and coroutine scope, the file loader reads a
                // font file, and the fallback builds a typeface from the whole request.
                val loader = resolver.loader
                val fileLoader = resolver.fileLoader
                val fallback = resolver.fallback
                val family = request.family
                var result: Any?
                if (family !is FontListFamily) {
                    // Families other than a font list leave the result null here, and the platform
                    // default path at the end handles them.
                    result = null
                } else {
                    var candidates: List<*> = family.fonts
                    val weight = request.weight
                    val style = request.style
                    var matching = ArrayList<Any?>(candidates.size)
                    for (i in 0 until candidates.size) {
                        val font = candidates[i]
                        val entry = font as ResourceFont
                        // An exact match needs both the same weight and the same style. Only when
                        // none exists does the weight search below run.
                        if (entry.weight == weight && entry.style == style) {
                            matching.add(font)
                        }
                    }
                    // With no exact match, candidates are narrowed to the same style when any
                    // exist. Otherwise every font stays a candidate, whatever its style.
                    if (matching.isEmpty()) {
                        val sameStyle = ArrayList<Any?>(candidates.size)
                        for (i in 0 until candidates.size) {
                            val font = candidates[i]
                            if ((font as ResourceFont).style == style) {
                                sameStyle.add(font)
                            }
                        }
                        if (!sameStyle.isEmpty()) {
                            candidates = sameStyle
                        }
                        val lowerComparison = weight.compareTo(TextWeight.LOWER_THRESHOLD)
                        val weightValue = weight.value
                        // Each of the three weight branches scans for the nearest weight below and
                        // above. An equal weight stops the scan and sets both to that weight.
                        if (lowerComparison < 0) {
                            // Light weights prefer the nearest lighter candidate
                            var closestBelow: TextWeight? = null
                            var closestAbove: TextWeight? = null
                            for (i in 0 until candidates.size) {
                                val candidateWeight = (candidates[i] as ResourceFont).weight
                                val candidateValue = candidateWeight.value
                                if (candidateValue < weightValue) {
                                    if (closestBelow == null || candidateValue > closestBelow.value) {
                                        closestBelow = candidateWeight
                                    }
                                } else {
                                    if (candidateValue <= weightValue) {
                                        closestBelow = candidateWeight
                                        closestAbove = closestBelow
                                        break
                                    }
                                    if (closestAbove == null || candidateValue < closestAbove.value) {
                                        closestAbove = candidateWeight
                                    }
                                }
                            }
                            if (closestBelow == null) {
                                // Light requests take the nearest lighter weight and move to the
                                // nearest heavier one only when none is lighter. If a request of
                                // 300 is below the lower threshold, candidates 200 and 500 pick
                                // 200.
                                closestBelow = closestAbove
                            }
                            matching = ArrayList<Any?>(candidates.size)
                            for (i in 0 until candidates.size) {
                                val font = candidates[i]
                                // Every candidate with the chosen weight is kept, so several
                                // styles or files of one weight can all match. If no weight was
                                // chosen, the list stays empty.
                                if ((font as ResourceFont).weight == closestBelow) {
                                    matching.add(font)
                                }
                            }
                        } else {
                            val upperThreshold = TextWeight.UPPER_THRESHOLD
                            if (weight.compareTo(upperThreshold) > 0) {
                                // Heavy weights prefer the nearest heavier candidate
                                var closestBelow: TextWeight? = null
                                var closestAbove: TextWeight? = null
                                for (i in 0 until candidates.size) {
                                    val candidateWeight = (candidates[i] as ResourceFont).weight
                                    val candidateValue = candidateWeight.value
                                    if (candidateValue < weightValue) {
                                        if (closestBelow == null || candidateValue > closestBelow.value) {
                                            closestBelow = candidateWeight
                                        }
                                    } else {
                                        if (candidateValue <= weightValue) {
                                            closestBelow = candidateWeight
                                            closestAbove = closestBelow
                                            break
                                        }
                                        if (closestAbove == null || candidateValue < closestAbove.value) {
                                            closestAbove = candidateWeight
                                        }
                                    }
                                }
                                if (closestAbove != null) {
                                    // Heavy requests prefer the nearest heavier weight and fall
                                    // back to the nearest lighter one. If 800 is above the upper
                                    // threshold, candidates 600 and 900 pick 900.
                                    closestBelow = closestAbove
                                }
                                matching = ArrayList<Any?>(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if ((font as ResourceFont).weight == closestBelow) {
                                        matching.add(font)
                                    }
                                }
                            } else {
                                // Middle weights search up to the upper threshold first
                                var closestBelow: TextWeight? = null
                                var closestAbove: TextWeight? = null
                                for (i in 0 until candidates.size) {
                                    val candidateWeight = (candidates[i] as ResourceFont).weight
                                    // Only candidates at or under the upper threshold are
                                    // considered in this first pass, and among them a heavier
                                    // match is preferred over a lighter one.
                                    if (candidateWeight.value <= upperThreshold.value) {
                                        val candidateValue = candidateWeight.value
                                        if (candidateValue < weightValue) {
                                            if (closestBelow == null || candidateValue > closestBelow.value) {
                                                closestBelow = candidateWeight
                                            }
                                        } else {
                                            if (candidateValue <= weightValue) {
                                                closestBelow = candidateWeight
                                                closestAbove = closestBelow
                                                break
                                            }
                                            if (closestAbove == null || candidateValue < closestAbove.value) {
                                                closestAbove = candidateWeight
                                            }
                                        }
                                    }
                                }
                                if (closestAbove != null) {
                                    closestBelow = closestAbove
                                }
                                matching = ArrayList<Any?>(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if ((font as ResourceFont).weight == closestBelow) {
                                        matching.add(font)
                                    }
                                }
                                // This second pass runs only when no candidate was at or under the
                                // upper threshold, and then it searches candidates at or above it,
                                // again preferring the nearest heavier weight.
                                if (matching.isEmpty()) {
                                    val lowerLimit: TextWeight? = TextWeight.UPPER_THRESHOLD
                                    var heavierBelow: TextWeight? = null
                                    var heavierAbove: TextWeight? = null
                                    for (i in 0 until candidates.size) {
                                        val candidateWeight = (candidates[i] as ResourceFont).weight
                                        if (lowerLimit == null || candidateWeight.value >= lowerLimit.value) {
                                            val candidateValue = candidateWeight.value
                                            if (candidateValue < weightValue) {
                                                if (heavierBelow == null || candidateValue > heavierBelow.value) {
                                                    heavierBelow = candidateWeight
                                                }
                                            } else {
                                                if (candidateValue <= weightValue) {
                                                    heavierBelow = candidateWeight
                                                    heavierAbove = heavierBelow
                                                    break
                                                }
                                                if (heavierAbove == null || candidateValue < heavierAbove.value) {
                                                    heavierAbove = candidateWeight
                                                }
                                            }
                                        }
                                    }
                                    if (heavierAbove != null) {
                                        heavierBelow = heavierAbove
                                    }
                                    matching = ArrayList<Any?>(candidates.size)
                                    for (i in 0 until candidates.size) {
                                        val font = candidates[i]
                                        if ((font as ResourceFont).weight == heavierBelow) {
                                            matching.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val cache = loader.cache
                    val pair: Pair<List<*>?, Any?>
                    // The first matching font is used. The other matches are not tried if it fails
                    // to load.
                    if (matching.size > 0) {
                        val chosen = matching[0] as FontEntry
                        // The lookup checks the result cache first and then the permanent cache,
                        // under the cache lock, and a stored null result also counts as a hit.
                        val cached = synchronized(cache.lock) {
                            val key = FontKey(chosen)
                            var entry = (cache.resultCache as CacheMap).get(key) as CachedResult?
                            if (entry == null) {
                                entry = (cache.permanentCache as FallbackCache).lookup(key) as CachedResult?
                            }
                            entry
                        }
                        val loaded: Any?
                        if (cached != null) {
                            loaded = cached.value
                        } else {
                            loaded = try {
                                // A load that throws takes the fallback typeface for the request,
                                // and that typeface is cached under this font's key.
                                fileLoader.load(chosen)
                            } catch (e: Exception) {
                                fallback.invoke(request)
                            }
                            val key = FontKey(chosen)
                            synchronized(cache.lock) {
                                // A null load is recorded in the permanent cache, so the next
                                // request for this font hits a null entry and goes straight to the
                                // fallback without reloading.
                                if (loaded == null) {
                                    (cache.permanentCache as FallbackCache).store(key, CachedResult(null))
                                } else {
                                    (cache.resultCache as CacheMap).put(key, CachedResult(loaded))
                                }
                            }
                        }
                        // Both a cached null and a fresh null resolve to the fallback here, so a
                        // typeface always reaches the adjustment call.
                        val typeface = if (loaded == null) fallback.invoke(request) else loaded
                        // The adjustment receives the request's synthesis setting, the typeface,
                        // the chosen font and the requested weight and style.
                        val adjusted = com.bumptech.glide.f_2.t(request.synthesis, typeface, chosen, request.weight, request.style)
                        pair = Pair<List<*>?, Any?>(null, adjusted)
                    } else {
                        // With no matching font at all, the fallback typeface is returned without
                        // touching the cache.
                        val typeface = fallback.invoke(request)
                        pair = Pair<List<*>?, Any?>(null, typeface)
                    }
                    val pending = pair.first
                    val value = pair.second
                    if (pending == null) {
                        // With no pending list, the result is immediate and marked true, and the
                        // async-result callback is not used.
                        result = ImmediateResult(value, true)
                    } else {
                        val asyncLoad = AsyncFontLoad(pending, value, request, loader.cache, onAsyncResult, fileLoader)
                        // The load starts undispatched in the loader's scope, and the caller gets
                        // an AsyncResult wrapping the same load object.
                        Launcher.launch(loader.scope, null, StartMode.UNDISPATCHED, l1(asyncLoad, null, 13), 1)
                        result = AsyncResult(asyncLoad)
                    }
                }
                if (result == null) {
                    val requestFamily = request.family
                    val immediate: ImmediateResult?
                    if (requestFamily != null && requestFamily !is DefaultFamily) {
                        immediate = null
                    } else {
                        val weight = request.weight
                        val style = request.style
                        // Normal weight with style 0 reuses Typeface.DEFAULT. Otherwise a typeface
                        // is created from it with the requested weight, italic exactly when style
                        // is 1.
                        val typeface = if (style == 0 && weight == TextWeight.NORMAL) Typeface.DEFAULT
                        else Typeface.create(Typeface.DEFAULT, weight.value, style == 1)
                        immediate = ImmediateResult(typeface, true)
                    }
                    if (immediate == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = immediate
                }
                result
            }
            else -> {
                val cache = first as TypefaceCache
                val request = second as FontRequest
                val typefaceResult = argument as TypefaceResult
                synchronized(cache.lock) {
                    // A cacheable result replaces any entry for the request. A non-cacheable one
                    // removes the existing entry, so an older result is not kept for this request.
                    if (typefaceResult.isCacheable()) {
                        (cache.entries as CacheMap).put(request, typefaceResult)
                    } else {
                        (cache.entries as CacheMap).remove(request)
                    }
                }
                // The write happens under the cache lock, the same lock that guards lookups, so
                // readers never see a half-finished update.
                Unit
            }
        }
    }
}
