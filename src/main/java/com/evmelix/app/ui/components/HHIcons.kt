/*
 * Draws filled icons on a Compose Canvas, with the shapes chosen by the HHIconKind passed in.
 * Every coordinate is written on a 24-unit grid and multiplied by a scale taken from the canvas
 * width, so the same numbers work at any icon size. Holes such as doors, slots and rings come from
 * even-odd paths: an area covered by an odd number of contours is filled, and an area covered by
 * an even number stays empty. Only the star uses a helper, roundedStarPath, which computes the
 * star's vertices and rounds its corners with quadratic curves.
 */
package com.evmelix.app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 自绘图标：在 24 单位视口内用路径、圆角矩形、圆和线条在 Canvas 上绘制。
 * filled 目前不参与绘制。
 */
@Composable
fun HHIcon(
    kind: HHIconKind,
    tint: Color,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    filled: Boolean = true,
) {
    // modifier.size(size) asks for a square canvas, so taking the scale from the width alone keeps
    // the two axes equal.
    Canvas(modifier.size(size)) {
        // One grid unit in pixels. At 24.dp on a density-3 screen the width is 72 px, so s = 3 and
        // grid coordinate 10 lands at 30 px.
        val s = this.size.width / 24f // 以 24 视口为单位

        // A kind with no branch here goes to the empty else and draws nothing.
        when (kind) {
            HHIconKind.Home -> {
                // The roof is one quadratic arc from (3.6,10) to (20.4,10), and small quadratics
                // round the two lower corners of the walls.
                val p = Path().apply { fillType = PathFillType.EvenOdd; moveTo(3.6f * s, 10f * s); quadraticBezierTo(12f * s, 2.6f * s, 20.4f * s, 10f * s); lineTo(20.4f * s, 19f * s); quadraticBezierTo(20.4f * s, 20.4f * s, 19f * s, 20.4f * s); lineTo(5f * s, 20.4f * s); quadraticBezierTo(3.6f * s, 20.4f * s, 3.6f * s, 19f * s); close() }
                // This door is a second contour inside the house, so even-odd cuts it out. Its
                // bottom, 13.8 + 6.6 = 20.4, equals the floor line, so the door opens at the base.
                p.addRoundRect(RoundRect(Rect(Offset(10f * s, 13.8f * s), Size(4f * s, 6.6f * s)), CornerRadius(1.8f * s)))
                drawPath(p, color = tint, style = Fill)
            }
            HHIconKind.Wallet -> {
                // The slim slot lies inside the wallet body, so even-odd turns it into a hole.
                val p = Path().apply { fillType = PathFillType.EvenOdd; addRoundRect(RoundRect(Rect(Offset(3f * s, 7f * s), Size(18f * s, 11.5f * s)), CornerRadius(3.6f * s))); addRoundRect(RoundRect(Rect(Offset(4f * s, 11.4f * s), Size(10.5f * s, 1.9f * s)), CornerRadius(0.9f * s))) }
                drawPath(p, color = tint, style = Fill)
                drawCircle(color = tint, radius = 1.3f * s, center = Offset(17.8f * s, 13.2f * s))
            }
            HHIconKind.Clipboard -> {
                // The clip spans y 3.5 to 7.5 and the board starts at 6. Above 6 the clip is
                // covered once and is filled. From 6 to 7.5 it is covered twice and shows as a
                // gap. The two text bars are holes.
                val p = Path().apply { fillType = PathFillType.EvenOdd; addRoundRect(RoundRect(Rect(Offset(5f * s, 6f * s), Size(14f * s, 15f * s)), CornerRadius(3.2f * s))); addRoundRect(RoundRect(Rect(Offset(9f * s, 3.5f * s), Size(6f * s, 4f * s)), CornerRadius(2f * s))); addRoundRect(RoundRect(Rect(Offset(8f * s, 12f * s), Size(8f * s, 1.5f * s)), CornerRadius(0.75f * s))); addRoundRect(RoundRect(Rect(Offset(8f * s, 16f * s), Size(8f * s, 1.5f * s)), CornerRadius(0.75f * s))) }
                drawPath(p, color = tint, style = Fill)
            }
            HHIconKind.Receipt -> {
                // The two bars inside the sheet are covered twice, so they show as empty lines.
                val p = Path().apply { fillType = PathFillType.EvenOdd; addRoundRect(RoundRect(Rect(Offset(5f * s, 4.5f * s), Size(14f * s, 15.5f * s)), CornerRadius(3f * s))); addRoundRect(RoundRect(Rect(Offset(8f * s, 8f * s), Size(8f * s, 1.5f * s)), CornerRadius(0.75f * s))); addRoundRect(RoundRect(Rect(Offset(8f * s, 12f * s), Size(8f * s, 1.5f * s)), CornerRadius(0.75f * s))) }
                drawPath(p, color = tint, style = Fill)
            }
            HHIconKind.Chat -> {
                drawRoundRect(color = tint, topLeft = Offset(3f * s, 4.5f * s), size = Size(18f * s, 12.5f * s), cornerRadius = CornerRadius(5.2f * s), style = Fill)
                // The tail starts at y 16.5, which is above the bubble's bottom edge at 4.5 + 12.5
                // = 17. The two shapes overlap, so no seam appears between them.
                val p = Path().apply { moveTo(7f * s, 16.5f * s); cubicTo(7f * s, 19.6f * s, 9.4f * s, 20.8f * s, 11f * s, 18.6f * s); lineTo(12.4f * s, 16.8f * s); close() }
                drawPath(p, color = tint, style = Fill)
            }
            HHIconKind.Person -> {
                drawCircle(color = tint, radius = 3.7f * s, center = Offset(12f * s, 8.2f * s))
                // close() joins (19,19.8) back to (5,19.8), which gives the shoulders a flat base.
                drawPath(Path().apply { moveTo(5f * s, 19.8f * s); cubicTo(5f * s, 14.8f * s, 8.2f * s, 12.9f * s, 12f * s, 12.9f * s); cubicTo(15.8f * s, 12.9f * s, 19f * s, 14.8f * s, 19f * s, 19.8f * s); close() }, color = tint, style = Fill)
            }
            HHIconKind.Bag -> {
                drawRoundRect(color = tint, topLeft = Offset(4.5f * s, 8.5f * s), size = Size(15f * s, 11f * s), cornerRadius = CornerRadius(4.2f * s), style = Fill)
                // A single contour forms a band. It follows the outer arc from x 8 to 16, steps in
                // to 13.4, then runs the inner arc back to 10.6, so the handle is 2.6 units thick
                // and stands on the body top at y 8.5.
                drawPath(Path().apply { fillType = PathFillType.EvenOdd; moveTo(8f * s, 8.5f * s); quadraticBezierTo(8f * s, 4.2f * s, 12f * s, 4.2f * s); quadraticBezierTo(16f * s, 4.2f * s, 16f * s, 8.5f * s); lineTo(13.4f * s, 8.5f * s); quadraticBezierTo(13.4f * s, 6.2f * s, 12f * s, 6.2f * s); quadraticBezierTo(10.6f * s, 6.2f * s, 10.6f * s, 8.5f * s); close() }, color = tint, style = Fill)
            }
            HHIconKind.Bell -> {
                // The dome is made of two cubics that meet at (12,5), with straight sides down to
                // a flat rim at y 17.
                drawPath(Path().apply { moveTo(12f * s, 5f * s); cubicTo(7.5f * s, 5f * s, 5.5f * s, 9f * s, 5.5f * s, 13.5f * s); lineTo(5.5f * s, 17f * s); lineTo(18.5f * s, 17f * s); lineTo(18.5f * s, 13.5f * s); cubicTo(18.5f * s, 9f * s, 16.5f * s, 5f * s, 12f * s, 5f * s); close() }, color = tint, style = Fill)
                // The small ring above the dome has a 3-unit outer oval and a 1.2-unit inner oval,
                // and even-odd empties the inner one.
                drawPath(Path().apply { fillType = PathFillType.EvenOdd; addOval(Rect(Offset(10.5f * s, 3f * s), Size(3f * s, 3f * s))); addOval(Rect(Offset(11.4f * s, 3.9f * s), Size(1.2f * s, 1.2f * s))) }, color = tint, style = Fill)
                // The clapper spans y 17.7 to 21.3, which leaves a 0.7-unit gap under the rim at
                // 17.
                drawCircle(color = tint, radius = 1.8f * s, center = Offset(12f * s, 19.5f * s))
            }
            HHIconKind.People -> {
                // The smaller figure behind is drawn first. The larger front figure drawn after it
                // paints over their overlap.
                drawCircle(color = tint, radius = 3.2f * s, center = Offset(15.5f * s, 9f * s))
                drawPath(Path().apply { moveTo(11.5f * s, 18.5f * s); cubicTo(11.5f * s, 15f * s, 13.5f * s, 13.8f * s, 15.5f * s, 13.8f * s); cubicTo(17.5f * s, 13.8f * s, 19.5f * s, 15f * s, 19.5f * s, 18.5f * s); close() }, color = tint, style = Fill)
                drawCircle(color = tint, radius = 3.8f * s, center = Offset(8.5f * s, 9.5f * s))
                drawPath(Path().apply { moveTo(3.5f * s, 19.5f * s); cubicTo(3.5f * s, 15f * s, 6f * s, 13f * s, 8.5f * s, 13f * s); cubicTo(11f * s, 13f * s, 13.5f * s, 15f * s, 13.5f * s, 19.5f * s); close() }, color = tint, style = Fill)
            }
            HHIconKind.Search -> {
                // The lens ring is centred at (9.5,9.5), with an outer radius of 5.5 and a hole of
                // radius 3.1.
                drawPath(Path().apply { fillType = PathFillType.EvenOdd; addOval(Rect(Offset(4f * s, 4f * s), Size(11f * s, 11f * s))); addOval(Rect(Offset(6.4f * s, 6.4f * s), Size(6.2f * s, 6.2f * s))) }, color = tint, style = Fill)
                // The handle starts at (12,12), about 3.54 from the lens centre, which falls
                // inside the ring band, so the stroke joins the ring.
                drawLine(color = tint, start = Offset(12f * s, 12f * s), end = Offset(19.5f * s, 19.5f * s), strokeWidth = 3.2f * s, cap = StrokeCap.Round)
            }
            HHIconKind.Inbox -> {
                // The slot's bottom is 10.5 + 7.5 = 18, the same as the tray's bottom, so the hole
                // cuts a notch into the lower edge.
                val p = Path().apply { fillType = PathFillType.EvenOdd; addRoundRect(RoundRect(Rect(Offset(3f * s, 6f * s), Size(18f * s, 12f * s)), CornerRadius(3.6f * s))); addRoundRect(RoundRect(Rect(Offset(8.5f * s, 10.5f * s), Size(7f * s, 7.5f * s)), CornerRadius(2.6f * s))) }
                drawPath(p, color = tint, style = Fill)
            }
            HHIconKind.Cart -> {
                drawRoundRect(color = tint, topLeft = Offset(3.5f * s, 8f * s), size = Size(17f * s, 8.6f * s), cornerRadius = CornerRadius(3.2f * s), style = Fill)
                // The handle goes up and to the left from the basket's top edge at y 8.
                drawLine(color = tint, start = Offset(6f * s, 8f * s), end = Offset(3.6f * s, 4.6f * s), strokeWidth = 2f * s, cap = StrokeCap.Round)
                // The wheels are centred at y 18, below the basket, which ends at 8 + 8.6 = 16.6.
                drawCircle(color = tint, radius = 1.4f * s, center = Offset(8f * s, 18f * s))
                drawCircle(color = tint, radius = 1.4f * s, center = Offset(15f * s, 18f * s))
            }
            // The star is centred at (12,12) with 5 points, outer radius 9.4, inner radius 4.2 and
            // corner radius 2.4, all in grid units.
            HHIconKind.Star -> drawPath(roundedStarPath(12f, 12f, 9.4f, 4.2f, 5, 2.4f, s), color = tint, style = Fill)
            HHIconKind.Check -> {
                // The two strokes share the point (10,17), and their round caps merge into one
                // joint.
                drawLine(color = tint, start = Offset(5.5f * s, 12.5f * s), end = Offset(10f * s, 17f * s), strokeWidth = 2.8f * s, cap = StrokeCap.Round)
                drawLine(color = tint, start = Offset(10f * s, 17f * s), end = Offset(18.5f * s, 7.5f * s), strokeWidth = 2.8f * s, cap = StrokeCap.Round)
            }
            HHIconKind.Warning -> {
                // The triangle's three corners are rounded by quadratics whose control points sit
                // at the sharp tips.
                val p = Path().apply { fillType = PathFillType.EvenOdd; moveTo(11f * s, 5.6f * s); quadraticBezierTo(12f * s, 4.2f * s, 13f * s, 5.6f * s); lineTo(19.6f * s, 18.8f * s); quadraticBezierTo(20.1f * s, 19.8f * s, 19.2f * s, 19.8f * s); lineTo(4.8f * s, 19.8f * s); quadraticBezierTo(3.9f * s, 19.8f * s, 4.4f * s, 18.8f * s); close() }
                // The bar and the dot below it are added to the same even-odd path, so both are
                // cut out of the triangle.
                p.addRoundRect(RoundRect(Rect(Offset(11f * s, 9.6f * s), Size(2f * s, 5f * s)), CornerRadius(1f * s)))
                p.addOval(Rect(Offset(10.7f * s, 16.2f * s), Size(2.6f * s, 2.6f * s)))
                drawPath(p, color = tint, style = Fill)
            }
            HHIconKind.Key -> {
                // The bow is centred at (8,8), with radius 4 and a hole of radius 2.
                drawPath(Path().apply { fillType = PathFillType.EvenOdd; addOval(Rect(Offset(4f * s, 4f * s), Size(8f * s, 8f * s))); addOval(Rect(Offset(6f * s, 6f * s), Size(4f * s, 4f * s))) }, color = tint, style = Fill)
                // The shaft starts at (10,10), about 2.83 from the bow centre, which lies between
                // the two radii, so it attaches to the ring rather than the hole.
                drawLine(color = tint, start = Offset(10f * s, 10f * s), end = Offset(20f * s, 20f * s), strokeWidth = 2.4f * s, cap = StrokeCap.Round)
                // The two short strokes hang down from the shaft as the key's bits.
                drawLine(color = tint, start = Offset(16f * s, 16f * s), end = Offset(16f * s, 19.5f * s), strokeWidth = 2f * s, cap = StrokeCap.Round)
                drawLine(color = tint, start = Offset(18f * s, 18f * s), end = Offset(18f * s, 21f * s), strokeWidth = 2f * s, cap = StrokeCap.Round)
            }
            HHIconKind.Gamepad -> {
                val p = Path().apply { fillType = PathFillType.EvenOdd; addRoundRect(RoundRect(Rect(Offset(3f * s, 9f * s), Size(18f * s, 8f * s)), CornerRadius(4.5f * s))); addRoundRect(RoundRect(Rect(Offset(7.2f * s, 11.3f * s), Size(1.5f * s, 4f * s)), CornerRadius(0.7f * s))); addRoundRect(RoundRect(Rect(Offset(5.5f * s, 12.6f * s), Size(4f * s, 1.5f * s)), CornerRadius(0.7f * s))) }
                // The two button ovals sit inside the controller body, so even-odd makes them
                // holes.
                p.addOval(Rect(Offset(14.4f * s, 11f * s), Size(1.9f * s, 1.9f * s)))
                p.addOval(Rect(Offset(16.4f * s, 12.8f * s), Size(1.9f * s, 1.9f * s)))
                drawPath(p, color = tint, style = Fill)
            }
            // The path joins a base band to a crown outline that shares the band's top edge at y
            // 15.5. The cubics dip to 13 between the side tips at y 10 and the centre peak at y 8.
            // Where the jewel oval overlaps the crown, it is covered twice and shows empty.
            HHIconKind.Crown -> drawPath(Path().apply { fillType = PathFillType.EvenOdd; addRoundRect(RoundRect(Rect(Offset(4f * s, 15.5f * s), Size(16f * s, 3f * s)), CornerRadius(1.5f * s))); moveTo(4f * s, 15.5f * s); lineTo(4f * s, 10f * s); cubicTo(6f * s, 13f * s, 9f * s, 13f * s, 12f * s, 8f * s); cubicTo(15f * s, 13f * s, 18f * s, 13f * s, 20f * s, 10f * s); lineTo(20f * s, 15.5f * s); close(); addOval(Rect(Offset(10.3f * s, 10.5f * s), Size(3.4f * s, 3.4f * s))) }, color = tint, style = Fill)
            HHIconKind.Box -> {
                // The horizontal and vertical bands lie inside the lid body, so even-odd cuts them
                // out where they overlap only the body.
                val p = Path().apply { fillType = PathFillType.EvenOdd; addRoundRect(RoundRect(Rect(Offset(4f * s, 7.5f * s), Size(16f * s, 10.5f * s)), CornerRadius(3f * s))); addRoundRect(RoundRect(Rect(Offset(4f * s, 11.8f * s), Size(16f * s, 1.5f * s)), CornerRadius(0.7f * s))); addRoundRect(RoundRect(Rect(Offset(11.3f * s, 7.5f * s), Size(1.5f * s, 10.5f * s)), CornerRadius(0.7f * s))) }
                drawPath(p, color = tint, style = Fill)
            }
            // The second contour, a check mark, lies wholly inside the shield, so even-odd cuts it
            // out.
            HHIconKind.Shield -> drawPath(Path().apply { fillType = PathFillType.EvenOdd; moveTo(4f * s, 4.5f * s); lineTo(20f * s, 4.5f * s); lineTo(20f * s, 12.5f * s); cubicTo(20f * s, 16.5f * s, 16.5f * s, 20f * s, 12f * s, 21.5f * s); cubicTo(7.5f * s, 20f * s, 4f * s, 16.5f * s, 4f * s, 12.5f * s); close(); moveTo(8.2f * s, 12.2f * s); lineTo(10.6f * s, 10.8f * s); lineTo(11.8f * s, 13f * s); lineTo(15.8f * s, 8.2f * s); lineTo(16.8f * s, 9.4f * s); lineTo(11.8f * s, 15f * s); lineTo(10.6f * s, 13.4f * s); close() }, color = tint, style = Fill)
            HHIconKind.Pencil -> {
                drawRoundRect(color = tint, topLeft = Offset(7f * s, 5.5f * s), size = Size(10f * s, 12.5f * s), cornerRadius = CornerRadius(3.2f * s), style = Fill)
                // The quadratic tip's lowest point is 0.25·17 + 0.5·22 + 0.25·17 = 19.5, which is
                // 1.5 units below the body's bottom at 18.
                drawPath(Path().apply { moveTo(7.4f * s, 17f * s); quadraticBezierTo(12f * s, 22f * s, 16.6f * s, 17f * s); close() }, color = tint, style = Fill)
            }
            HHIconKind.Headset -> {
                // Like the bag handle, this is one contour. It runs an outer arc from x 4.5 to
                // 19.5, then an inner arc back, giving a headband 3 units thick.
                drawPath(Path().apply { fillType = PathFillType.EvenOdd; moveTo(4.5f * s, 13f * s); cubicTo(4.5f * s, 6.5f * s, 8f * s, 4f * s, 12f * s, 4f * s); cubicTo(16f * s, 4f * s, 19.5f * s, 6.5f * s, 19.5f * s, 13f * s); lineTo(16.5f * s, 13f * s); cubicTo(16.5f * s, 8.5f * s, 14.5f * s, 7f * s, 12f * s, 7f * s); cubicTo(9.5f * s, 7f * s, 7.5f * s, 8.5f * s, 7.5f * s, 13f * s); close() }, color = tint, style = Fill)
                drawRoundRect(color = tint, topLeft = Offset(3f * s, 12.5f * s), size = Size(4.5f * s, 7f * s), cornerRadius = CornerRadius(2.2f * s), style = Fill)
                drawRoundRect(color = tint, topLeft = Offset(16.5f * s, 12.5f * s), size = Size(4.5f * s, 7f * s), cornerRadius = CornerRadius(2.2f * s), style = Fill)
                // The mic stub hangs below the right ear cup, which ends at 12.5 + 7 = 19.5.
                drawLine(color = tint, start = Offset(18.7f * s, 19.5f * s), end = Offset(18.7f * s, 21f * s), strokeWidth = 1.8f * s, cap = StrokeCap.Round)
            }
            HHIconKind.Settings -> {
                // The hub ring is centred at (12,12) with radius 5.5 and a hole of radius 2.5.
                drawPath(Path().apply { fillType = PathFillType.EvenOdd; addOval(Rect(Offset(6.5f * s, 6.5f * s), Size(11f * s, 11f * s))); addOval(Rect(Offset(9.5f * s, 9.5f * s), Size(5f * s, 5f * s))) }, color = tint, style = Fill)
                // 齿轮外圈的 8 个齿
                for (i in 0 until 8) {
                    // Eight steps of 45° are turned into radians. For example, i = 2 gives π/2.
                    val a = i * 360.0 / 8 * (Math.PI / 180)
                    // The math runs in grid units and is scaled only when drawing. For i = 2, cos
                    // is 0 and sin is 1, so the tooth sits at (12, 20.3). Because screen y grows
                    // downward, positive sine points down.
                    val cx = 12.0 + 8.3 * kotlin.math.cos(a)
                    val cy = 12.0 + 8.3 * kotlin.math.sin(a)
                    drawCircle(color = tint, radius = 1.8f * s, center = Offset(cx.toFloat() * s, cy.toFloat() * s))
                }
            }
            HHIconKind.Close -> {
                // The two diagonals cross at the centre (12,12).
                drawLine(color = tint, start = Offset(6f * s, 6f * s), end = Offset(18f * s, 18f * s), strokeWidth = 2.8f * s, cap = StrokeCap.Round)
                drawLine(color = tint, start = Offset(18f * s, 6f * s), end = Offset(6f * s, 18f * s), strokeWidth = 2.8f * s, cap = StrokeCap.Round)
            }
            HHIconKind.Store -> {
                // Awning on top; the shop body below has its door cut out by even-odd.
                drawRoundRect(color = tint, topLeft = Offset(3f * s, 4f * s), size = Size(18f * s, 5.5f * s), cornerRadius = CornerRadius(2f * s), style = Fill)
                // The door's bottom, 14 + 6 = 20, equals the body's bottom, so the door cut
                // reaches the lower edge.
                val p = Path().apply { fillType = PathFillType.EvenOdd; addRoundRect(RoundRect(Rect(Offset(4.5f * s, 10.5f * s), Size(15f * s, 9.5f * s)), CornerRadius(2.4f * s))); addRoundRect(RoundRect(Rect(Offset(10f * s, 14f * s), Size(4f * s, 6f * s)), CornerRadius(1.2f * s))) }
                drawPath(p, color = tint, style = Fill)
            }
            HHIconKind.Credit -> {
                // A card whose magnetic stripe and number bar are holes.
                val p = Path().apply { fillType = PathFillType.EvenOdd; addRoundRect(RoundRect(Rect(Offset(3f * s, 5.5f * s), Size(18f * s, 13f * s)), CornerRadius(3f * s))); addRoundRect(RoundRect(Rect(Offset(4.5f * s, 9f * s), Size(15f * s, 2.2f * s)), CornerRadius(1.1f * s))); addRoundRect(RoundRect(Rect(Offset(6f * s, 14f * s), Size(5f * s, 1.8f * s)), CornerRadius(0.9f * s))) }
                drawPath(p, color = tint, style = Fill)
            }
            HHIconKind.Vip -> {
                // A gem: flat top, pointed bottom; the inner V is a hole.
                val p = Path().apply { fillType = PathFillType.EvenOdd; moveTo(7f * s, 4.5f * s); lineTo(17f * s, 4.5f * s); lineTo(21f * s, 9.8f * s); lineTo(12f * s, 20.5f * s); lineTo(3f * s, 9.8f * s); close(); moveTo(8f * s, 10.5f * s); lineTo(16f * s, 10.5f * s); lineTo(12f * s, 15.5f * s); close() }
                drawPath(p, color = tint, style = Fill)
            }
            HHIconKind.Cog -> {
                // The ring has radius 7 and a hole of radius 2.8, both centred at (12,12).
                drawPath(Path().apply { fillType = PathFillType.EvenOdd; addOval(Rect(Offset(5f * s, 5f * s), Size(14f * s, 14f * s))); addOval(Rect(Offset(9.2f * s, 9.2f * s), Size(5.6f * s, 5.6f * s))) }, color = tint, style = Fill)
                // 6 teeth, one every 60°, drawn as short thick lines from the ring outward.
                for (i in 0 until 6) {
                    val a = i * 60.0 * (Math.PI / 180)
                    val dx = kotlin.math.cos(a).toFloat(); val dy = kotlin.math.sin(a).toFloat()
                    // Each tooth runs from radius 6, inside the ring band, out to 8.6, so it joins
                    // the ring. The round cap adds half the 3.4 stroke, reaching 10.3. For i = 1,
                    // dx = 0.5 and dy ≈ 0.866, so the tooth goes from (15, 17.2) to (16.3, 19.45).
                    drawLine(color = tint, start = Offset((12f + 6f * dx) * s, (12f + 6f * dy) * s), end = Offset((12f + 8.6f * dx) * s, (12f + 8.6f * dy) * s), strokeWidth = 3.4f * s, cap = StrokeCap.Round)
                }
            }
            else -> {}
        }
    }
}

/** 以 24 视口坐标生成圆角星形路径，结果按 s 缩放。 */
private fun roundedStarPath(cx: Float, cy: Float, outerR: Float, innerR: Float, n: Int, cornerR: Float, s: Float): Path {
    val p = Path()
    val pts = ArrayList<Offset>()
    // The star has 2n vertices that alternate outer and inner radius. If n ≤ 0 the list stays
    // empty and the returned path has no segments.
    for (i in 0 until n * 2) {
        // The first vertex is at -90°, straight up because y grows downward, and each step adds
        // 180/n degrees. With n = 5 the step is 36° and vertex 0 is at (12, 2.6).
        val a = Math.toRadians(-90.0 + i * 180.0 / n)
        val r = if (i % 2 == 0) outerR else innerR
        // Points are scaled by s here, so all later lengths are in pixels, and the corner radius
        // is scaled to match.
        pts += Offset((cx + r * kotlin.math.cos(a)).toFloat() * s, (cy + r * kotlin.math.sin(a)).toFloat() * s)
    }
    val total = pts.size
    for (i in pts.indices) {
        val cur = pts[i]
        // The indices wrap around, so the first vertex's previous neighbour is the last one, and
        // the last vertex's next neighbour is the first.
        val prev = pts[(i - 1 + total) % total]
        val next = pts[(i + 1) % total]
        val l1 = (cur - prev).getDistance(); val l2 = (cur - next).getDistance()
        // Each cut is capped at half its edge, so the cuts from the two ends of an edge cannot
        // pass each other. For the star above at s = 1, an edge is about 6.49 long, so its half is
        // 3.245 and the 2.4 radius stays as it is.
        val r1 = (cornerR * s).coerceAtMost(l1 / 2f); val r2 = (cornerR * s).coerceAtMost(l2 / 2f)
        // These are unit vectors pointing from each neighbour toward the current vertex.
        // Subtracting a multiple of one moves back along that edge.
        val d1 = Offset((cur.x - prev.x) / l1, (cur.y - prev.y) / l1); val d2 = Offset((cur.x - next.x) / l2, (cur.y - next.y) / l2)
        val a = cur - d1 * r1; val b = cur - d2 * r2
        // The first corner starts the contour. Each later corner draws a straight line from the
        // previous corner's exit point to this corner's entry point.
        if (i == 0) p.moveTo(a.x, a.y) else p.lineTo(a.x, a.y)
        // The sharp vertex is used only as the control point, so the curve rounds the corner
        // without passing through the tip.
        p.quadraticBezierTo(cur.x, cur.y, b.x, b.y)
    }
    // close() draws the final straight edge from the last corner's exit point back to the first
    // corner's entry point.
    p.close()
    return p
}
