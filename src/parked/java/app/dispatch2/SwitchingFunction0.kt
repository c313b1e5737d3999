/*
 * Packs many unrelated no-argument actions into one Function0. An instance holds an untyped target
 * and an integer kind; invoke casts the target to the type that kind expects and runs the matching
 * action, so a kind paired with the wrong target type fails with a ClassCastException. The actions
 * include resuming a waiting continuation under a lock, enqueuing work inside a database
 * transaction, dispatching invalidation callbacks to observed scopes, building SQLite open
 * helpers, and listing classpath resource roots. Listing the roots includes reading zip end
 * records and central directories. The private runThenClose helper closes each zip source and
 * keeps the first failure.
 */
package app.dispatch2

import android.app.Service
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.WorkerParameters
import androidx.work.impl.WorkDatabase
import bindings.BindingSource
import bindings.SourceBinding
import coroutines.PendingContinuation
import coroutines.ResumableContinuation
import deferred.BoundCall
import driver.ConnectionOpener
import files.Buffers
import files.FilePath
import files.ZipStore
import geometry.PackedSize
import graphics.ShaderBrushSource
import graphics.BrushSource
import holders.PrimaryHolder
import holders.SecondaryHolder
import hosting.HostObserver
import hosting.LifecycleHost
import identity.IdSource
import nodes.NodeValue
import painting.ShaderPainter
import pathing.PathFactory
import refs.KindedHolder
import runtime.SwitchingFunction1
import saving.BundleEntry
import saving.SaveableEntry
import snapshots.ObservedScope
import snapshots.StateObserver
import sqlite.LazyOpenHelper
import sqlite.OpenHelper
import status.StatusSource
import values.ValueSource
import values.ValueUnwrapper
import workimpl.ContinuationChain
import workimpl.SchedulerDispatch
import workutils.EnqueueTask
import workutils.TriggerLimits
import zip.CentralEntry
import zip.EndRecord
import zip.ResourceRoots
import zip.ZipFormat
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlin.jvm.functions.Function0
import kotlin.text.StringsKt
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import org.belrelix.wtplant.app.view.dialog.consult.ConsultationSentDialog
import org.koin.android.scope.ServiceExtKt
import org.koin.androidx.workmanager.factory.KoinWorkerFactory

/** Runs one of several no-argument actions on [target], selected by [kind]. */
class SwitchingFunction0(val target: Any?, val kind: Int) : Function0<Any?> {

    /**
     * Fixes kind at 4, so invoke on an instance built this way returns the brush's shader.
     */
    constructor(brush: BrushSource, offset: Long) : this(brush, 4)

    /**
     * Any kind not matched below, including negative values, falls to the final branch and treats
     * the target as a Handshake.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val runner = target as CompositionRunner
            // The continuation is derived while stateLock is held, and the shutdown check reads
            // the state under the same lock, so the two agree.
            val continuation: PendingContinuation? = synchronized(runner.stateLock) {
                val derived = runner.deriveStateLocked()
                // States ordered at or below ShuttingDown mean no frame will come, so the caller
                // gets a CancellationException whose cause is the runner's closeCause instead of
                // waiting forever.
                if ((runner.stateFlow.getValue() as RunnerState) <= RunnerState.ShuttingDown) {
                    val cause = runner.closeCause
                    val exception = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                    exception.initCause(cause)
                    throw exception
                }
                derived
            }
            // Resuming happens after the synchronized block has exited, so stateLock is not held
            // while resumeWith runs; a null result means there is nothing to wake.
            if (continuation != null) {
                (continuation as ResumableContinuation).resumeWith(Result.success(Unit))
            }
            Unit
        }
        1 -> SavedStateHandleSupport.c(target as ViewModelStoreOwner)
        2 -> (target as Runnable).run()
        3 -> (target as Callable<*>).call()
        4 -> (target as ShaderBrushSource).shader
        5 -> {
            val continuation = target as ContinuationChain
            EnqueueTask.tag
            val workManager = continuation.workManager
            // A continuation graph with cycles is rejected before the database is touched.
            if (ContinuationChain.hasCycles(continuation, HashSet())) {
                throw IllegalStateException("WorkContinuation has cycles ($continuation)")
            }
            val database: WorkDatabase = workManager.database
            val configuration = workManager.configuration
            // The limit check and the insert share one transaction. It is marked successful only
            // if both return normally, and endTransaction always runs.
            database.beginTransaction()
            val needsScheduling: Boolean
            try {
                TriggerLimits.check(database, configuration, continuation)
                needsScheduling = EnqueueTask.addToDatabase(continuation)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            // Schedulers run only after the transaction has ended, and only when addToDatabase
            // reported that something needs scheduling.
            if (needsScheduling) {
                SchedulerDispatch.schedule(configuration, workManager.database, workManager.schedulers)
            }
            Unit
        }
        6 -> (target as WebChromeClient.CustomViewCallback).onCustomViewHidden()
        7 -> {
            val painter = target as ShaderPainter
            val sizeState = painter.sizeState
            // The result is null when the size is unspecified or empty; otherwise it is the
            // painter's brush shader.
            val shader: Shader?
            // both packed halves are NaN: the size is unspecified
            if ((sizeState.getValue() as PackedSize).packedValue == 9205357640488583168L ||
                PackedSize.isEmpty((sizeState.getValue() as PackedSize).packedValue)
            ) {
                shader = null
            } else {
                val brush = painter.brush
                val size = (sizeState.getValue() as PackedSize).packedValue
                shader = brush.shader
            }
            shader
        }
        // The connection is opened with the ":memory:" name rather than a file path.
        8 -> (target as ConnectionOpener).open(":memory:")
        9 -> {
            val call = target as BoundCall
            call.function.call(call.argument)
        }
        10 -> {
            val roots = target as ResourceRoots
            val classLoader = roots.classLoader
            val fileSystem = roots.systemFileSystem
            // Only classpath roots whose URL protocol is "file" are kept, each paired with the
            // system file system and the path of that directory.
            val fileRoots = ArrayList<Pair<Any, FilePath>>()
            for (url in Collections.list(classLoader.getResources(""))) {
                val pair: Pair<Any, FilePath>?
                if (url.protocol != "file") {
                    pair = null
                } else {
                    FilePath.separator
                    pair = Pair(fileSystem, PathFactory.fromFile(File(url.toURI())))
                }
                if (pair != null) {
                    fileRoots.add(pair)
                }
            }
            val zipRoots = ArrayList<Pair<Any, FilePath>>()
            // Every manifest found on the classpath marks one archive, and each one that passes
            // the checks below adds one zip-backed root.
            for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                val urlString = url.toString()
                val pair: Pair<Any, FilePath>? = run jarRoot@{
                    if (!kotlin.text.y_2.t(urlString, "jar:file:", false)) {
                        return@jarRoot null
                    }
                    val suffixStart = StringsKt.L(6, urlString, "!")
                    if (suffixStart == -1) {
                        return@jarRoot null
                    }
                    FilePath.separator
                    // The archive path is the URL text without its first four characters and
                    // without everything from the located index onward.
                    val zipPath = PathFactory.fromFile(File(URI.create(urlString.substring(4, suffixStart))))
                    val predicate = SwitchingFunction1(14)
                    val fileHandle = fileSystem.openReadOnly(zipPath)
                    val zipStore = try {
                        // Files shorter than 22 bytes are rejected. For a 100-byte file the scan
                        // starts at offset 78.
                        var scanOffset = fileHandle.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        // The backward scan covers at most 65536 bytes before the last possible
                        // end record and never goes below offset 0. For a 100-byte file stopOffset
                        // is 0.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        lateinit var record: EndRecord
                        var commentByteCount = 0
                        // scan backwards for the end of central directory signature
                        while (true) {
                            // A fresh buffered source is opened at each candidate offset and
                            // closed in the finally block, whether or not the signature matches.
                            val source = Buffers.buffer(fileHandle.source(scanOffset))
                            try {
                                if (source.readIntLe() == 101010256) {
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    // The two 16-bit entry counts must agree, and both disk
                                    // numbers must be zero; anything else is rejected as a spanned
                                    // archive.
                                    if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() ||
                                        diskNumber != 0 || diskWithCentralDir != 0
                                    ) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    source.skip(4L)
                                    // The 32-bit directory offset is masked to an unsigned value,
                                    // so offsets above 2^31 stay positive.
                                    val directoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentByteCount = source.readShortLe().toInt() and 0xffff
                                    record = EndRecord(entryCount, directoryOffset, commentByteCount)
                                    // The comment bytes are read to consume them. Their length is
                                    // also kept in the record so a later zip64 record can reuse
                                    // it.
                                    source.readUtf8(commentByteCount.toLong())
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            // Moves the candidate one byte earlier; passing stopOffset ends the
                            // search with an IOException.
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // a zip64 locator sits right before the end record
                        val locatorOffset = scanOffset - 20
                        // A locator is only looked for when at least 20 bytes precede the end
                        // record.
                        if (locatorOffset > 0L) {
                            val locatorSource = Buffers.buffer(fileHandle.source(locatorOffset))
                            runThenClose({ locatorSource.close() }) {
                                if (locatorSource.readIntLe() == 117853008) {
                                    val diskWithCentralDir = locatorSource.readIntLe()
                                    val zip64RecordOffset = locatorSource.readLongLe()
                                    val numDisks = locatorSource.readIntLe()
                                    // The locator must describe exactly one disk, with the central
                                    // directory on disk 0.
                                    if (numDisks != 1 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    val zip64Source = Buffers.buffer(fileHandle.source(zip64RecordOffset))
                                    runThenClose({ zip64Source.close() }) {
                                        val signature = zip64Source.readIntLe()
                                        // The record found at the locator's offset must carry the
                                        // expected signature, or the archive is rejected as bad,
                                        // with both values in hex.
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + ZipFormat.hex(101075792) +
                                                    " but was " + ZipFormat.hex(signature)
                                            )
                                        }
                                        zip64Source.skip(12L)
                                        val diskNumber = zip64Source.readIntLe()
                                        val diskWithCentralDirStart = zip64Source.readIntLe()
                                        val entryCount = zip64Source.readLongLe()
                                        if (entryCount != zip64Source.readLongLe() ||
                                            diskNumber != 0 || diskWithCentralDirStart != 0
                                        ) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        zip64Source.skip(8L)
                                        val directoryOffset = zip64Source.readLongLe()
                                        // When the zip64 record is present, its 64-bit count and
                                        // offset replace those from the end record, while the
                                        // comment length carries over.
                                        record = EndRecord(entryCount, directoryOffset, commentByteCount)
                                    }
                                }
                            }
                        }
                        val entries = ArrayList<CentralEntry>()
                        val directorySource = Buffers.buffer(fileHandle.source(record.directoryOffset))
                        runThenClose({ directorySource.close() }) {
                            var index = 0L
                            val entryCount = record.entryCount
                            // Exactly entryCount entries are read in sequence from the directory
                            // start; each read advances the shared source.
                            while (index < entryCount) {
                                val entry = ZipFormat.readEntry(directorySource)
                                // A local header offset at or after the central directory start is
                                // treated as corrupt and aborts the whole archive.
                                if (entry.offset >= record.directoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Entries failing the predicate are skipped but still consumed, so
                                // the reading position stays correct.
                                if (predicate.invoke(entry) as Boolean) {
                                    entries.add(entry)
                                }
                                index++
                            }
                        }
                        ZipStore(zipPath, fileSystem, ZipFormat.buildIndex(entries))
                    } catch (e: Throwable) {
                        try {
                            fileHandle.close()
                        } catch (closeFailure: Throwable) {
                            e.addSuppressed(closeFailure)
                        }
                        throw e
                    }
                    // After a successful read, a failure while closing the handle is ignored and
                    // the built store is still returned.
                    try {
                        fileHandle.close()
                    } catch (ignored: Throwable) {
                    }
                    // The archive store is paired with the shared root path taken from
                    // ResourceRoots.
                    Pair(zipStore, ResourceRoots.root)
                }
                if (pair != null) {
                    zipRoots.add(pair)
                }
            }
            // Archive roots come first in the returned list, followed by the directory roots.
            zipRoots + fileRoots
        }
        // Ordinals 0 to 3 map to the same integers; any other ordinal throws.
        11 -> when ((target as StatusSource).status().ordinal) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> throw kotlin.o_2(0)
        }
        12 -> {
            (target as PendingAction).invoke()
            Unit
        }
        13 -> {
            target as IdSource
            // The target only selects this branch; a new random UUID string is returned on every
            // call.
            UUID.randomUUID().toString()
        }
        14 -> (target as View).invalidate()
        15 -> {
            val host = target as LifecycleHost
            host.lifecycle.a(HostObserver(host))
            Unit
        }
        16 -> ConsultationSentDialog.resolveDependency(target as ConsultationSentDialog)
        17 -> {
            val entry = target as SaveableEntry
            val saver = entry.saver
            // Saving an entry whose value is still null fails with IllegalArgumentException
            // instead of reaching the saver.
            val value = entry.value ?: throw IllegalArgumentException("Value should be initialized")
            saver.save(entry, value)
        }
        18 -> {
            val entry = target as BundleEntry
            kotlin.collections.p0_2.d()
            val bundle: Bundle = android.support.v4.media.session.a_2.d(Arrays.copyOf(arrayOf<Pair<String, Any?>>(), 0))
            entry.state.saveTo(bundle)
            // A bundle left empty after saveTo is reported as null, so callers see no saved state
            // rather than an empty bundle.
            if (bundle.isEmpty()) null else bundle
        }
        19 -> SourceBinding(target as BindingSource, 0)
        20 -> ServiceExtKt.a(target as Service)
        21 -> ValueUnwrapper.unwrap((target as ValueSource).current()) as NodeValue
        22 -> {
            val observer = target as StateObserver
            do {
                synchronized(observer.lock) {
                    // The isNotifying flag stops nested dispatch. A call made while callbacks are
                    // running skips this block and only drains changes.
                    if (!observer.isNotifying) {
                        observer.isNotifying = true
                        try {
                            val scopes = observer.scopes
                            val content = scopes.content
                            val size = scopes.size
                            for (i in 0 until size) {
                                val scope = content[i] as ObservedScope
                                val invalidated = scope.invalidated
                                val onChanged = scope.onChanged
                                val elements = invalidated.elements
                                val metadata = invalidated.metadata
                                // Each metadata word describes a group of eight slots, and
                                // lastIndex is the final group. With one metadata word it is -1
                                // and the scope is skipped.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var group = 0
                                    while (true) {
                                        var slots = metadata[group]
                                        // groups with no full slot are skipped
                                        if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                                            // Every group before the last yields 8 slots, while
                                            // the last yields 7. For example, with lastIndex 2,
                                            // group 0 gives 8 and group 2 gives 7.
                                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                                            for (j in 0 until count) {
                                                // A low byte below 128 marks a full slot. Its
                                                // element sits at group times eight plus j; for
                                                // example, group 1, slot 3 gives index 11.
                                                if ((slots and 0xffL) < 128L) {
                                                    onChanged.invoke(elements[(group shl 3) + j])
                                                }
                                                slots = slots shr 8
                                            }
                                            // Only the last group yields fewer than 8 slots, so
                                            // the group scan ends there.
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastIndex) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // Each scope's invalidated set is cleared after its callbacks run,
                                // so the same change is not reported twice.
                                invalidated.clear()
                            }
                        } finally {
                            // The flag is reset even if a callback throws, so later notifications
                            // are not blocked forever.
                            observer.isNotifying = false
                        }
                    }
                }
            } while (observer.drainChanges())
            Unit
        }
        23 -> kotlin.jvm.internal.q_2.a(target as Array<Any?>)
        24 -> (target as Iterable<*>).iterator()
        25 -> KoinWorkerFactory.a(target as WorkerParameters)
        26 -> {
            val lazyHelper = target as LazyOpenHelper
            val name = lazyHelper.name
            val helper: SQLiteOpenHelper
            // With a non-null name and the no-backup option set, the database file resolves to an
            // absolute path inside noBackupFilesDir. Otherwise the name, possibly null, is passed
            // through unchanged.
            if (name != null && lazyHelper.useNoBackupDirectory) {
                val context = lazyHelper.context
                val noBackupFilesDir = context.noBackupFilesDir
                val file = File(noBackupFilesDir, name)
                helper = OpenHelper(
                    lazyHelper.context,
                    file.absolutePath,
                    KindedHolder(23),
                    lazyHelper.callback,
                    lazyHelper.allowDataLossOnRecovery
                )
            } else {
                helper = OpenHelper(
                    lazyHelper.context,
                    lazyHelper.name,
                    KindedHolder(23),
                    lazyHelper.callback,
                    lazyHelper.allowDataLossOnRecovery
                )
            }
            // The write-ahead logging setting is applied after the helper is built, so both
            // construction paths get the same setting.
            helper.setWriteAheadLoggingEnabled(lazyHelper.writeAheadLoggingEnabled)
            helper
        }
        27 -> (target as PrimaryHolder).payload
        28 -> (target as SecondaryHolder).payload
        else -> {
            val handshake = target as Handshake
            ConnectPlan.x
            // Each element from the handshake is cast to X509Certificate; an element of any other
            // type fails the cast.
            handshake.a().map { it as X509Certificate }
        }
    }
}

/** Runs [block], then [close]; the first failure is thrown and a later one is suppressed into it. */
private inline fun <R> runThenClose(close: () -> Unit, block: () -> R): R {
    // The result starts as null and holds block's value only if block returns normally.
    var result: R? = null
    var failure: Throwable? = null
    try {
        result = block()
    } catch (e: Throwable) {
        failure = e
    }
    // The close function always runs, even after block has thrown.
    try {
        close()
    } catch (e: Throwable) {
        // A close failure becomes the thrown error only when block succeeded; otherwise it is
        // attached to block's failure as suppressed.
        if (failure == null) {
            failure = e
        } else {
            failure.addSuppressed(e)
        }
    }
    if (failure != null) {
        throw failure
    }
    // Reached only when neither step failed, so result holds block's return value, which may
    // itself be null for a nullable R.
    @Suppress("UNCHECKED_CAST")
    return result as R
}
