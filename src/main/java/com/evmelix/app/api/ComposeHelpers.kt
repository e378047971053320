/*
 * Small top-level helpers that each do one fixed step of Compose UI code: closing and opening
 * composer groups, remembering values, updating layout nodes, folding values into hash codes and
 * building strings. Several helpers end by opening a replaceable group that the caller must later
 * close. endGroups closes four groups and a node in a fixed order. The string helpers either make
 * a new StringBuilder or append to one the caller owns. checkNotNullParam and throwIfNotNull throw
 * on their trigger values and otherwise return without effect.
 */
@file:JvmName("ComposeHelpers")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evmelix.app.api

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.noImpl

/**
 * Closes two replaceable groups, the current node, then two more groups; the order must mirror how
 * they were opened or the composer's group stack falls out of step. The result only reports
 * whether composition tracing is active.
 */
fun endGroups(composer: Composer): Boolean {
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    return isTraceInProgress()
}

/**
 * Folds a dp into a running hash: hash 0 with multiplier 31 gives 31 times the Dp's hash code.
 */
fun hashDp(hash: Int, multiplier: Int, value: Float): Int =
    (hash + Dp(value).hashCode()) * multiplier

fun hashFloat(hash: Int, multiplier: Int, value: Float): Int =
    (hash + value.hashCode()) * multiplier

/**
 * With hash 0 and multiplier 31, true adds its hash 1231, giving 38161.
 */
fun hashBoolean(value: Boolean, hash: Int, multiplier: Int): Int =
    (hash + value.hashCode()) * multiplier

/**
 * x comes from the x argument, not from offset; only y is carried over and shifted, so offset (7,
 * 10) with yDelta 5 and x 3 gives (3, 15).
 */
fun offsetIntOffsetY(offset: IntOffset, yDelta: Int, x: Int): IntOffset =
    IntOffset(x, offset.y + yDelta)

/**
 * Calls noImpl first; the KotlinNothingValueException is built only if that call returns.
 */
internal fun noImplementation(): KotlinNothingValueException {
    noImpl()
    return KotlinNothingValueException()
}

/**
 * The measure policy goes to composer but the composition locals to localsComposer; the key-hash
 * setter is returned for the caller to apply.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal fun updateNode(
    companion: ComposeUiNode.Companion,
    composer: Composer,
    policy: MeasurePolicy,
    localsComposer: Composer,
    locals: CompositionLocalMap
): ComposeUiNode.(Int) -> Unit {
    // Updater.set runs the setter only when the node is being inserted or the value differs from
    // the last one stored, so an unchanged policy or locals map does no work.
    Updater<ComposeUiNode>(composer).set(policy, companion.SetMeasurePolicy)
    Updater<ComposeUiNode>(localsComposer).set(locals, companion.SetResolvedCompositionLocals)
    return companion.SetCompositeKeyHash
}

/**
 * Wraps the scope in a canceller and stores it in the composer's current remembered slot; as a
 * remember observer it cancels the scope when that slot is forgotten or abandoned.
 */
internal fun rememberCoroutineScope(scope: CoroutineScope, composer: Composer): CompositionScopedCoroutineScopeCanceller {
    val value = CompositionScopedCoroutineScopeCanceller(scope)
    composer.updateRememberedValue(value)
    return value
}

@Composable
fun topStartPolicy(
    companion: Alignment.Companion,
    inherit: Boolean,
    composer: Composer,
    index: Int,
    bits: Int
): MeasurePolicy {
    // Remembers a Box measure policy aligned top-start; inherit decides whether the box passes its
    // minimum constraints on to its child.
    val policy = rememberBoxMeasurePolicy(companion.TopStart, inherit)
    // This group, keyed by bits, is left open for the caller to close.
    composer.startReplaceableGroup(bits)
    return policy
}

/**
 * Records name to a Dp in the given sequence but returns the inspector's properties, which need
 * not be that same sequence.
 */
fun addDpProperty(value: Float, sequence: androidx.compose.ui.platform.ValueElementSequence, name: String, inspector: androidx.compose.ui.platform.InspectorInfo): androidx.compose.ui.platform.ValueElementSequence {
    sequence.set(name, Dp(value))
    return inspector.properties
}

fun addBooleanProperty(value: Boolean, sequence: androidx.compose.ui.platform.ValueElementSequence, name: String, inspector: androidx.compose.ui.platform.InspectorInfo): androidx.compose.ui.platform.ValueElementSequence {
    sequence.set(name, value)
    return inspector.properties
}

/**
 * Counts from the end: index 1 removes the last element, index 2 the one before it. The removed
 * element is returned.
 */
fun removeFromEnd(index: Int, list: MutableVector<*>): Any? =
    list.removeAt(list.size - index)

/**
 * concatInt(5, "a") gives "a5"; the prefix comes first even though it is the second parameter.
 */
fun concatInt(value: Int, prefix: String): String =
    StringBuilder(prefix).append(value).toString()

/**
 * ("w=", 1.5f, ";") gives "w=1.5;".
 */
fun concatFloat(prefix: String, suffix: Float, separator: String): String =
    StringBuilder(prefix).append(suffix).append(separator).toString()

fun concatIntChar(prefix: String, value: Int, suffix: Char): String =
    StringBuilder(prefix).append(value).append(suffix).toString()

fun concatThree(prefix: String, value: String, suffix: String): String =
    StringBuilder(prefix).append(value).append(suffix).toString()

/**
 * Mutates the caller's builder and returns all its content so far, not only the two new parts.
 */
fun appendFloatChar(builder: StringBuilder, value: Float, separator: Char): String {
    builder.append(value)
    builder.append(separator)
    return builder.toString()
}

fun appendStrings(builder: StringBuilder, prefix: String, value: String): String {
    builder.append(prefix)
    builder.append(value)
    return builder.toString()
}

/**
 * Returns the builder, not a string, so the caller can keep appending.
 */
fun startBuilder(prefix: String, value: Int, suffix: String): StringBuilder =
    StringBuilder(prefix).append(value).append(suffix)

fun concatFive(
    prefix: String,
    left: String,
    middle: String,
    middle2: String,
    middle3: String
): StringBuilder =
    StringBuilder(prefix)
        .append(left)
        .append(middle)
        .append(middle2)
        .append(middle3)

/**
 * Always makes a new source and overwrites the current remembered slot. Calling it on every
 * recomposition would replace the source each time.
 */
fun rememberState(composer: Composer): MutableInteractionSource {
    val value = MutableInteractionSource()
    composer.updateRememberedValue(value)
    return value
}

@Composable
fun drawSpacer(rawValue: Float, companion: Modifier.Companion, composer: Composer, index: Int) {
    // The height is the raw float read as dp.
    Spacer(companion.height(Dp(rawValue)))
}

internal fun invokeContent(
    value: Int,
    fn: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit,
    updater: SkippableUpdater<ComposeUiNode>,
    composer: Composer,
    index: Int
) {
    // Passes value as the content's third argument, then opens a replaceable group keyed by index
    // that the caller must close.
    fn.invoke(updater, composer, value)
    composer.startReplaceableGroup(index)
}

internal fun rememberAndApply(value: Int, composer: Composer, changed: Int, arg: ComposeUiNode.(Int) -> Unit): Unit {
    // Stores value in the current remembered slot, then schedules arg to run on the current node
    // with changed during the apply phase.
    composer.updateRememberedValue(value)
    composer.apply(changed, arg)
}

// Throws the Kotlin null-parameter exception naming the first caller outside this helper.
fun checkNotNullParam(value: Int, name: String) {
    // Only zero triggers the throw; any other value returns at once.
    if (value == 0) {
        // Thread.getStackTrace lists its own frame first; the first loop below skips past it.
        val stackTrace = Thread.currentThread().getStackTrace()
        // This helper's own class: a new throwable's first frame is the method that makes it.
        val className = Throwable().stackTrace[0].className
        var index = 0

        // The first loop skips frames up to this helper, the second skips past them, leaving the
        // caller's frame.
        while (!stackTrace[index].getClassName().equals(className)) {
            index++
        }
        while (stackTrace[index].getClassName().equals(className)) {
            index++
        }

        // The message reads, for example, "...is null: method Foo.bar, parameter text".
        val callingFrame = stackTrace[index]
        val message = StringBuilder(
            "Parameter specified as non-null is null: method "
        ).append(callingFrame.getClassName())
            .append(".")
            .append(callingFrame.getMethodName())
            .append(", parameter ")
            .append(name)
            .toString()

        val exception = NullPointerException(message)
        // Removes this helper's frames so the trace starts at the caller.
        exception.stackTrace = exception.stackTrace.dropWhile { it.className == className }.toTypedArray()
        throw exception
    }
}

fun appendColor(value: Color, builder: StringBuilder, suffix: String) {
    builder.append(value.toString())
    builder.append(suffix)
}

/**
 * Any non-null value throws ClassCastException; null returns normally.
 */
fun throwIfNotNull(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

/**
 * Appends the four strings in parameter order and returns nothing, so the caller reads the
 * builder.
 */
fun appendFour(builder: StringBuilder, prefix: String, value: String, middle: String, suffix: String) {
    builder.append(prefix)
    builder.append(value)
    builder.append(middle)
    builder.append(suffix)
}
