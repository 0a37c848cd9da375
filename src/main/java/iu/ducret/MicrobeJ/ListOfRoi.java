/*
 * Keeps a growable list of ImageJ ROIs that may hold null placeholder slots. It tells registered
 * listeners about most edits unless silenced, and tracks the lowest and highest ROI position. It
 * answers point-hit and overlap queries, filtered either by a single position or by channel, slice
 * and frame. It moves ROIs to and from ImageJ overlays, as shared instances or as recoloured
 * clones, and traces particle outlines from a binary ByteProcessor into mask-bearing polygon ROIs.
 * Static helpers shift and scale single ROIs. For serialization, writeReplace strips each ROI's
 * image and stroke and stores the widths, and readObject puts the widths back.
 */
package iu.ducret.MicrobeJ;

import ij.IJ;
import ij.ImagePlus;
import ij.gui.Line;
import ij.gui.OvalRoi;
import ij.gui.Overlay;
import ij.gui.PolygonRoi;
import ij.gui.Roi;
import ij.gui.TextRoi;
import ij.gui.Wand;
import ij.process.ByteProcessor;
import ij.process.FloatPolygon;
import ij.process.ImageProcessor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Every loop over the entries either skips null slots or, as in duplicate and the serialization
 * hooks, keeps their index so arrays stay aligned with the list.
 */
public class ListOfRoi extends ArrayList<Roi> implements Serializable
{
   /**
    * Holds one width per list slot, in list order. It is filled only by writeReplace and read only
    * by readObject; NaN marks a ROI that had no stroke.
    */
   private float[] strokeWidth;
   /**
    * Both values are recomputed only by updateRangePosition. add, remove and setPosition leave
    * them as they were until the next set or explicit update.
    */
   public int minPosition, maxPosition;
   /**
    * When true, fireListChanged returns at once, so no listener hears about edits made in the
    * meantime.
    */
   private boolean isSilent;

   /**
    * Created on the first addListRoiListener call. Being transient, it is null again after
    * deserialization.
    */
   private transient ArrayList<ListRoiListener> listRoiListener;
   private static final long serialVersionUID = 1L;

   public ListOfRoi()
   {
      this(new Roi[0]);
   }

   public ListOfRoi(Roi roi)
   {
      // A null argument yields a one-element array, so the list starts with one null slot rather
      // than empty.
      this(new Roi[] {roi});
   }

   public ListOfRoi(Roi[] roi)
   {
      // A null array leaves the list empty with both positions at 0, and no notification is sent.
      if (roi == null)
      {
         return;
      }
      set(roi);
   }

   /**
    * A null overlay likewise produces an empty list.
    */
   public ListOfRoi(Overlay overlay)
   {
      if (overlay == null)
      {
         return;
      }
      set(overlay.toArray());
   }

   public void addListRoiListener(ListRoiListener listener)
   {
      // The list is created lazily, so fireListChanged must cope with it being null. Adding the
      // same listener twice makes it fire twice.
      listRoiListener = listRoiListener != null ? listRoiListener : new ArrayList<ListRoiListener>();
      listRoiListener.add(listener);
   }

   public void setSilent(boolean silent)
   {
      isSilent = silent;
   }

   public void fireListChanged()
   {
      if (isSilent)
      {
         return;
      }
      if (listRoiListener != null)
      {
         for (ListRoiListener listener : listRoiListener)
         {
            listener.listRoiChanged();
         }
      }
   }

   public final void set(ListOfRoi roi)
   {
      set(roi.toArray());
   }

   /**
    * Appends to the current contents rather than replacing them. It then recomputes the position
    * range and notifies once.
    */
   public final void set(Roi roi[])
   {
      addAll(Arrays.asList(roi));
      updateRangePosition();
      fireListChanged();
   }

   /**
    * Pads with nulls so that any non-negative index is valid. On an empty list, index 2 adds three
    * nulls, giving size 3, then stores element in slot 2. Each padding add notifies listeners too.
    * The new element is returned, not the one it replaced; a negative index changes nothing and
    * returns null.
    */
   public Roi set(int index, Roi element)
   {
      if (index >= 0)
      {
         while (size() < (index + 1))
         {
            add((Roi)null);
         }
         super.set(index, element);
         updateRangePosition();
         fireListChanged();
      }
      else
      {
         return null;
      }
      return element;
   }

   public boolean add(Roi roi)
   {
      super.add(roi);
      fireListChanged();
      return true;
   }

   /**
    * Neither of these overloads calls updateRangePosition, so minPosition and maxPosition keep
    * their old values.
    */
   public boolean add(Overlay overlay)
   {
      addAll(Arrays.asList(overlay.toArray()));
      return true;
   }

   public final void add(ListOfRoi roi)
   {
      addAll(Arrays.asList(roi.toArray()));
   }

   public void updateRangePosition()
   {
      // An empty list, or one holding only nulls, ends with both values at 0.
      minPosition = 0;
      maxPosition = 0;
      for (Roi roi : this)
      {
         if (roi == null)
         {
            continue;
         }
         // A minPosition of 0 counts as unset, so the current position is taken whenever it is 0.
         // With positions 4, 2 and 7 the result is min 2 and max 7.
         minPosition = roi.getPosition() >= minPosition && minPosition != 0 ? minPosition : roi.getPosition();
         maxPosition = Math.max(roi.getPosition(), maxPosition);
      }
   }

   /**
    * ArrayList.get throws for an index outside the list. A null slot returns null without being
    * removed. Otherwise the first entry equal to that ROI is removed, which is the same slot
    * unless it appears earlier too.
    */
   public Roi remove(int index)
   {
      final Roi roi = get(index);
      return remove(roi) ? roi : null;
   }

   public boolean remove(Roi roi)
   {
      // Null is rejected first, so null placeholders can be removed only through other ArrayList
      // methods. Listeners hear only about real removals.
      if (roi != null && super.remove(roi))
      {
         fireListChanged();
         return true;
      }
      return false;
   }

   /**
    * Clones each ROI and keeps null slots in place. The copy gets no listeners, silence flag or
    * recomputed range, so its positions stay 0.
    */
   public ListOfRoi duplicate()
   {
      ListOfRoi roi = new ListOfRoi();
      for (Roi r : this)
      {
         roi.add((r != null) ? (Roi)r.clone() : null);
      }
      return roi;
   }

   public boolean contains(double x, double y, int position)
   {
      for (Roi roi : this)
      {
         // Negative position disables filtering. A ROI with position 0 is treated as present at
         // every position. A null entry is skipped.
         if (roi == null || (position >= 0 && roi.getPosition() != position && roi.getPosition() != 0))
         {
            continue;
         }
         // Only area shapes can contain a point. Text, polylines and other non-closed polygon ROIs
         // are skipped.
         if (!isArea(roi))
         {
            continue;
         }
         if (contains(roi, x, y))
         {
            return true;
         }
      }
      return false;
   }

   /**
    * The same search as the single-position form, but presence is decided per dimension by
    * isPresent, which also rejects null slots.
    */
   public boolean contains(double x, double y, int channel, int slice, int frame)
   {
      for (Iterator<Roi> it = iterator(); it.hasNext();)
      {
         Roi roi = it.next();
         if (isPresent(roi, channel, slice, frame))
         {
            if (isArea(roi))
            {
               if (contains(roi, x, y))
               {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * A negative channel, slice or frame disables that test, and a ROI whose coordinate is 0
    * matches any value. For example, with channel 2 a ROI on channel 0 or 2 passes and one on
    * channel 3 is rejected.
    */
   public static boolean isPresent(Roi roi, int channel, int slice, int frame)
   {
      if (roi == null)
      {
         return false;
      }

      if (channel >= 0)
      {
         if (roi.getCPosition() != channel)
         {
            if (roi.getCPosition() != 0)
            {
               return false;
            }
         }
      }

      if (slice >= 0)
      {
         if (roi.getZPosition() != slice)
         {
            if (roi.getZPosition() != 0)
            {
               return false;
            }
         }
      }

      if (frame >= 0)
      {
         if (roi.getTPosition() != frame)
         {
            if (roi.getTPosition() != 0)
            {
               return false;
            }
         }
      }
      return true;
   }

   /**
    * The bounds test includes the right and bottom edges and only screens the point; the final
    * answer comes from the polygon test on float coordinates.
    */
   public boolean contains(Roi roi, double x, double y)
   {
      Rectangle rect = roi.getBounds();
      DoublePolygon p = new DoublePolygon(roi);
      if (x >= rect.x &&
          x <= rect.x + rect.width &&
          y >= rect.y &&
          y <= rect.y + rect.height)
      {
         if (p.contains((float)x, (float)y))
         {
            return true;
         }
      }
      return false;
   }

   public boolean overlaps(double startX, double startY, double endX, double endY, int position)
   {
      for (Roi roi : this)
      {
         if (roi == null)
         {
            continue;
         }
         if (position >= 0 && roi.getPosition() != position && roi.getPosition() != 0)
         {
            continue;
         }
         // Unlike contains, this uses isActive, so lines and polylines can overlap; only text ROIs
         // are excluded.
         if (isActive(roi))
         {
            if (overlaps(roi, startX, startY, endX, endY))
            {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * The bounding-box screen uses strict inequalities, so boxes that only touch do not count. With
    * bounds x=10 and width 5, a query with startX 15 fails at once because 15 < 15 is false.
    */
   public static boolean overlaps(Roi roi, double startX, double startY, double endX, double endY)
   {
      Rectangle r = roi.getBounds();
      if (startX < r.x + r.width &&
          endX > r.x &&
          startY < r.y + r.height &&
          endY > r.y)
      {
         if (new DoublePolygon(roi).overlaps(startX, startY, endX, endY))
         {
            return true;
         }
      }
      return false;
   }

   /**
    * Here the polygon's own overlaps test decides, with no bounding-box screen before it.
    */
   public boolean overlaps(DoublePolygon p, int position)
   {
      for (Roi roi : this)
      {
         if (roi == null)
         {
            continue;
         }
         if (position >= 0 && roi.getPosition() != position && roi.getPosition() != 0)
         {
            continue;
         }
         if (isActive(roi))
         {
            if (p.overlaps(roi))
            {
               return true;
            }
         }
      }
      return false;
   }

   public boolean overlaps(DoublePolygon p, int channel, int slice, int frame)
   {
      for (Iterator<Roi> it = iterator(); it.hasNext();)
      {
         Roi roi = it.next();
         if (isPresent(roi, channel, slice, frame))
         {
            if (isActive(roi))
            {
               if (p.overlaps(roi))
               {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * The overlay receives the same ROI instances, so later edits to them show in both.
    */
   public Overlay getOverlay()
   {
      final Overlay overlay = new Overlay();
      for (Roi roi : this)
      {
         if (roi == null)
         {
            continue;
         }
         overlay.add(roi);
      }
      return overlay;
   }

   public void setOverlayTo(ImagePlus imp)
   {
      // Replaces any overlay the image already has.
      imp.setOverlay(getOverlay());
   }

   public void setOverlayTo(ImPlus ip)
   {
      ip.setOverlay(getOverlay());
   }

   /**
    * Appends the list's own instances to the given overlay, which keeps its existing contents.
    */
   public void setToOverlay(Overlay overlay)
   {
      for (Roi roi : this)
      {
         if (roi == null)
         {
            continue;
         }
         overlay.add(roi);
      }
   }

   public void setToOverlay(Overlay overlay, Color color)
   {
      setToOverlay(overlay, color, Double.NaN);
   }

   public void setToOverlay(Overlay overlay, Color color, double strokeWidth)
   {
      for (Roi roi : this)
      {
         if (roi == null)
         {
            continue;
         }
         // Clones are made only when recolouring, so the stored ROIs keep their colour. With a
         // null colour the originals are added and strokeWidth is ignored.
         if (color != null)
         {
            roi = (Roi)roi.clone();
            roi.setStrokeColor(color);
            if (!Double.isNaN(strokeWidth))
            {
               roi.setStrokeWidth(strokeWidth);
            }
            overlay.add(roi);
         }
         else
         {
            overlay.add(roi);
         }
      }
   }

   public void setToOverlay(Overlay overlay, int alpha)
   {
      for (Roi roi : this)
      {
         if (roi == null)
         {
            continue;
         }
         // A clone is added for every ROI. Only a non-null stroke colour gets the new alpha.
         // java.awt.Color rejects an alpha outside 0 to 255 with an exception.
         Roi r = (Roi)roi.clone();
         Color color = roi.getStrokeColor();
         if (color != null)
         {
            color = new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
            r.setStrokeColor(color);
         }
         overlay.add(r);
      }
   }

   /**
    * Gives a typed array with one slot per entry, nulls included. The set, add and overlay helpers
    * rely on this.
    */
   public Roi[] toArray()
   {
      return toArray(new Roi[0]);
   }

   public static Roi[] getRoi(ImageProcessor ip)
   {
      // Defaults: position 0, no offset, scale 1, boundary particles kept, and interpolation on.
      return getRoi(ip, 0, 0, 0, false);
   }

   public static Roi[] getRoi(ImageProcessor ip, int position, int startX, int startY, boolean excludeBoundary)
   {
      return getRoi(ip, position, startX, startY, 1d, excludeBoundary);
   }

   public static Roi[] getRoi(ImageProcessor ip, int position, int startX, int startY, double factor, boolean excludeBoundary)
   {
      return getRoi(ip, position, startX, startY, factor, excludeBoundary, true);
   }

   public static Roi[] getRoi(ImageProcessor ip, int position, int startX, int startY, double factor, boolean excludeBoundary, boolean interpolate)
   {
      // Any other processor type, such as 16-bit or float, yields an empty array.
      if (ip instanceof ByteProcessor)
      {
         final Rectangle roi = ip.getRoi();
         final int offsetX = roi != null ? roi.x : 0;
         final int offsetY = roi != null ? roi.y : 0;
         // The tracing works on a crop or duplicate, so the caller's processor is never changed.
         // The crop origin is kept so that outlines can be moved back to image coordinates.
         final ImageProcessor mask = roi != null ? ip.crop() : ip.duplicate();
         mask.setValue(0d);
         final ArrayList<Roi> masks = new ArrayList<Roi>();
         final Wand wand = new Wand(mask);
         final int width = mask.getWidth();
         final int height = mask.getHeight();
         // trace the outline of each foreground particle and erase it from the working copy
         for (int y, x = 0; x < width; x++)
         {
            for (y = 0; y < height; y++)
            {
               if (mask.getPixel(x, y) > 0)
               {
                  wand.autoOutline(x, y, 255, 255, Wand.FOUR_CONNECTED);
                  Polygon p = new Polygon(wand.xpoints, wand.ypoints, wand.npoints);
                  if (p.npoints > 0)
                  {
                     final ImageProcessor erased = RoiFiller.erase(mask, p);
                     // The edge test uses the width and height of the crop, not of the whole
                     // image.
                     if (excludeBoundary)
                     {
                        if (isTouchingEdges(p, width, height))
                        {
                           continue;
                        }
                     }
                     PolygonRoiMask pr;
                     if (factor != 1d)
                     {
                        // The wand arrays can be longer than npoints, so they are trimmed first.
                        // The crop offset is added, the result is divided by factor, and then
                        // startX/startY is added, so the start offset is in output units. With
                        // factor 2, a zero crop offset and start (5,5), the point (10,6) becomes
                        // (5,3) and then (10,8).
                        DoublePolygon dp = new DoublePolygon(Arrays.copyOf(p.xpoints, p.npoints), Arrays.copyOf(p.ypoints, p.npoints), Roi.POLYGON);
                        dp.translate(offsetX, offsetY);
                        dp.scale(1d / factor);
                        dp.translate(startX, startY);
                        if (interpolate)
                        {
                           dp.interpolate(1d);
                           dp.smooth(1);
                        }
                        pr = new PolygonRoiMask(dp.xpoints, dp.ypoints, dp.npoints, Roi.POLYGON);
                     }
                     else
                     {
                        // The integer outline is moved by the same offsets, with no scaling.
                        pr = new PolygonRoiMask(p.xpoints, p.ypoints, p.npoints, Roi.POLYGON);
                        pr.setLocation(pr.getBounds().x + startX + offsetX, pr.getBounds().y + startY + offsetY);
                     }
                     pr.setPosition(position);
                     pr.setRawMask(erased, factor);
                     masks.add(pr);
                     // Clears the point count so the next trace starts fresh.
                     wand.npoints = 0;
                  }
               }
            }
         }
         return masks.toArray(new Roi[0]);
      }
      return new Roi[0];
   }

   public void set(ImageProcessor ip)
   {
      set(getRoi(ip));
      updateRangePosition();
   }

   /**
    * Appends the particles traced from the processor, using the given position, offset and
    * boundary rule.
    */
   public void set(ImageProcessor ip, int position, int startX, int startY, boolean excludeBoundary)
   {
      set(getRoi(ip, position, startX, startY, excludeBoundary));
      updateRangePosition();
   }

   public static boolean isTouchingEdges(Roi roi, int width, int height)
   {
      return isTouchingEdges(roi.getPolygon(), width, height);
   }

   /**
    * Traced outlines run along pixel edges, so a particle in the last column has bounds ending
    * exactly at width. For example, x=90 plus width 10 equals 100 on a 100-pixel-wide image.
    */
   public static boolean isTouchingEdges(Polygon p, int width, int height)
   {
      final Rectangle bounds = p.getBounds();
      return bounds.x == 0                ||
             bounds.y == 0                ||
             bounds.x + bounds.width == width ||
             bounds.y + bounds.height == height;
   }

   /**
    * Renames every non-null ROI without notifying listeners.
    */
   public void setName(String name)
   {
      for (Roi roi : this)
      {
         if (roi == null)
         {
            continue;
         }
         roi.setName(name);
      }
   }

   /**
    * Listeners are notified, but minPosition and maxPosition are not recomputed.
    */
   public void setPosition(int position)
   {
      for (Roi roi : this)
      {
         if (roi == null)
         {
            continue;
         }
         roi.setPosition(position);
      }
      fireListChanged();
   }

   public void setStrokeColor(Color color)
   {
      for (Roi roi : this)
      {
         if (roi == null)
         {
            continue;
         }
         roi.setStrokeColor(color);
      }
      fireListChanged();
   }

   public void log()
   {
      IJ.log(">" + this);
      for (Roi roi : this)
      {
         if (roi == null)
         {
            continue;
         }
         IJ.log(">>" + roi);
      }
   }

   /**
    * Null counts as active, but the callers filter nulls out before calling it.
    */
   public static boolean isActive(Roi roi)
   {
      if (roi instanceof TextRoi)
      {
         return false;
      }
      return true;
   }

   public static boolean isArea(Roi roi)
   {
      if (roi instanceof TextRoi)
      {
         return false;
      }
      // Only closed polygons count among PolygonRoi types. Polylines, freelines and the traced
      // type return false. Any other non-text ROI counts as an area.
      if (roi instanceof PolygonRoi)
      {
         if (roi.getType() == PolygonRoi.POLYGON)
         {
            return true;
         }
         else
         {
            return false;
         }
      }
      return true;
   }

   private Object writeReplace()
   {
      // Mutates the live ROIs as well: each loses its image and Stroke object, so after writing
      // they no longer hold them in memory. Only the float width is stored in strokeWidth.
      trimToSize();
      strokeWidth = new float[size()];
      int index = 0;
      for (Roi roi : this)
      {
         if (roi == null)
         {
            // Null slots advance the index but leave the default 0 in the array; readObject skips
            // them, so the value is never read.
            index++;
            continue;
         }

         //setImage
         roi.setImage(null);

         //setStroke
         if (roi.getStroke() != null)
         {
            strokeWidth[index++] = roi.getStrokeWidth();
            roi.setStroke(null);
         }
         else
         {
            strokeWidth[index++] = Float.NaN;
         }
      }
      return this;
   }

   /**
    * Restores only stroke widths stored by writeReplace. The attached image is not restored, and
    * listRoiListener is transient, so it comes back null until a listener is added again.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
   {
      in.defaultReadObject();
      int index = 0;
      // The index advances for null and non-null slots alike, matching writeReplace, so each width
      // returns to the ROI it came from.
      for (Roi roi : this)
      {
         if (roi == null)
         {
            index++;
            continue;
         }

         //setStroke
         if (!Float.isNaN(strokeWidth[index]))
         {
            roi.setStrokeWidth(strokeWidth[index]);
         }
         index++;
      }
   }

   public static void copyOverlay(Overlay overlay, Overlay overlayToCopy, Color color)
   {
      copyOverlay(overlay, overlayToCopy, color, Double.NaN);
   }

   /**
    * Every source ROI is cloned, so the source overlay is never changed. Either overlay being null
    * makes this a no-op. A null colour or a NaN width keeps the clone's own value.
    */
   public static void copyOverlay(Overlay overlay, Overlay overlayToCopy, Color color, double strokeWidth)
   {
      if (overlay == null || overlayToCopy == null)
      {
         return;
      }
      for (Roi roi : overlayToCopy.toArray())
      {
         if (roi == null)
         {
            continue;
         }
         roi = (Roi)roi.clone();
         if (color != null)
         {
            roi.setStrokeColor(color);
         }
         if (!Double.isNaN(strokeWidth))
         {
            roi.setStrokeWidth(strokeWidth);
         }
         overlay.add(roi);
      }
   }

   public static void copyOverlay(Overlay overlay, Overlay overlayToCopy, int alpha)
   {
      if (overlay == null || overlayToCopy == null)
      {
         return;
      }
      for (Roi roi : overlayToCopy.toArray())
      {
         if (roi == null)
         {
            continue;
         }
         roi = (Roi)roi.clone();
         Color color = roi.getStrokeColor();
         if (color != null)
         {
            color = new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
            roi.setStrokeColor(color);
         }
         overlay.add(roi);
      }
   }

   /**
    * Each clone gets one flat position, replacing any channel, slice and frame it had.
    */
   public static void copyOverlayPosition(Overlay overlay, Overlay overlayToCopy, int position)
   {
      if (overlay == null || overlayToCopy == null)
      {
         return;
      }
      for (Roi roi : overlayToCopy.toArray())
      {
         if (roi == null)
         {
            continue;
         }
         roi = (Roi)roi.clone();
         roi.setPosition(position);
         overlay.add(roi);
      }
   }

   /**
    * A null source yields an empty overlay, not null.
    */
   public static Overlay copyAlpha(Overlay overlayToCopy, int alpha)
   {
      final Overlay overlay = new Overlay();
      if (overlayToCopy == null)
      {
         return overlay;
      }
      for (Roi roi : overlayToCopy.toArray())
      {
         if (roi == null)
         {
            continue;
         }
         roi = (Roi)roi.clone();
         Color color = roi.getStrokeColor();
         if (color != null)
         {
            color = new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
            roi.setStrokeColor(color);
         }
         overlay.add(roi);
      }
      return overlay;
   }

   /**
    * Shares the ROI instances instead of cloning them, leaving out nulls.
    */
   public static Overlay copy(Overlay overlayToCopy)
   {
      Overlay overlay = new Overlay();
      if (overlayToCopy == null)
      {
         return overlay;
      }
      for (Roi roi : overlayToCopy.toArray())
      {
         if (roi == null)
         {
            continue;
         }
         overlay.add(roi);
      }
      return overlay;
   }

   public static void copyOverlay(Overlay overlay, Overlay overlayToCopy)
   {
      if (overlay == null || overlayToCopy == null)
      {
         return;
      }
      for (Roi roi : overlayToCopy.toArray())
      {
         if (roi == null)
         {
            continue;
         }
         roi = (Roi)roi.clone();
         overlay.add(roi);
      }
   }

   /**
    * Each clone is placed at the given channel, slice and frame.
    */
   public static void copyOverlay(Overlay overlay, Overlay overlayToCopy, int channel, int slice, int frame)
   {
      if (overlay == null || overlayToCopy == null)
      {
         return;
      }
      for (Roi roi : overlayToCopy.toArray())
      {
         if (roi == null)
         {
            continue;
         }
         roi = (Roi)roi.clone();
         roi.setPosition(channel, slice, frame);
         overlay.add(roi);
      }
   }

   /**
    * Changes the overlay's own ROIs in place rather than copies.
    */
   public static void setPosition(Overlay overlay, int channel, int slice, int frame)
   {
      if (overlay == null)
      {
         return;
      }
      for (Roi roi : overlay.toArray())
      {
         if (roi == null)
         {
            continue;
         }
         roi.setPosition(channel, slice, frame);
      }
   }

   public static Roi getScaledRoi(Roi roi, double factor)
   {
      return getScaledRoi(roi, null, 0, 0, factor);
   }

   public static Roi getScaledRoi(Roi roi, Rectangle bounds, int deltaX, int deltaY, double factor)
   {
      // For factor 1 or more, each vertex is moved relative to bounds, shifted, then multiplied.
      // Vertex (12,7) with bounds at (10,5), delta (1,1) and factor 2 becomes (6,6). A line
      // becomes a polyline, and the new ROI carries none of the source's colour, name or position.
      if (factor >= 1)
      {
         final DoublePolygon dp = new DoublePolygon(roi);
         final FloatPolygon fp = new FloatPolygon();
         bounds = bounds != null ? bounds : new Rectangle(0, 0, 0, 0);
         for (int i = 0; i < dp.npoints; i++)
         {
            fp.addPoint((dp.xpoints[i] - bounds.x + deltaX) * factor, (dp.ypoints[i] - bounds.y + deltaY) * factor);
         }
         final int type = roi.getType() == Roi.LINE ? PolygonRoi.POLYLINE : roi.getType();
         return new PolygonRoi(fp, type);
      }
      else
      {
         // For factors below 1 there is no scaling and bounds is ignored: the clone is only
         // shifted by deltaX/deltaY.
         final Roi scaledRoi = (Roi)roi.clone();

         final Rectangle r = scaledRoi.getBounds();
         scaledRoi.setLocation(r.x + deltaX, r.y + deltaY);

         return scaledRoi;
      }
   }

   /**
    * Compares bounding rectangles only, so two different shapes with the same bounds count as
    * equal. Two nulls are equal.
    */
   public static boolean equals(Roi roi1, Roi roi2)
   {
      if (roi1 == null && roi2 == null)
      {
         return true;
      }
      if (roi1 == null || roi2 == null)
      {
         return false;
      }
      return roi1.getBounds().equals(roi2.getBounds());
   }

   /**
    * Shifts by deltaX/deltaY first, then multiplies by the integer factor. A rectangle with bounds
    * (3,4,10,5), delta (1,0) and factor 2 becomes (8,8,20,10). Stroke colour, width and name are
    * copied across afterwards.
    */
   public static Roi getRoi(Roi roi, double deltaX, double deltaY, int factor)
   {
      Roi r = null;

      double x, y;
      double width, height;
      FloatPolygon p;

      switch (roi.getType())
      {
      case (Roi.RECTANGLE):
         Rectangle2D.Double b = roi.getFloatBounds();
         if (roi instanceof TextRoi)
         {
            Font f = (((TextRoi)roi).getCurrentFont());
            // The text keeps its look by multiplying the font size by the same factor.
            f = new Font(f.getName(), f.getStyle(), f.getSize() * factor);
            r = new TextRoi((b.x + deltaX) * factor, (b.y + deltaY) * factor, ((TextRoi)roi).getText(), f);
            break;
         }
         width = b.width;
         height = b.height;
         x = (b.x + deltaX) * factor;
         y = (b.y + deltaY) * factor;
         r = new Roi(x, y, width * factor, height * factor);
         break;

      case (Roi.OVAL):
         b = roi.getFloatBounds();
         // Scales about the center, which simplifies to (b.x + deltaX) * factor; the size
         // is scaled by the same factor.
         x = ((b.x + deltaX + b.width / 2) * factor) - b.width * factor / 2;
         y = ((b.y + deltaY + b.height / 2) * factor) - b.height * factor / 2;
         width = b.width * factor;
         height = b.height * factor;
         r = new OvalRoi(x, y, width, height);
         break;

      case (Roi.LINE):
         // Only the first two scaled points are used, as start and end. The width and height
         // variables hold the end point here. With fewer than two points r stays null and the
         // method returns null.
         if (roi instanceof Line)
         {
            p = getPolygonWithFactor(((Line)roi).getFloatPoints(), deltaX, deltaY, factor);
            if (p.npoints > 1)
            {
               x = p.xpoints[0];
               y = p.ypoints[0];
               width = p.xpoints[1];
               height = p.ypoints[1];
               r = new Line(x, y, width, height);
            }
         }
         break;

      case (Roi.POLYGON):
      case (Roi.TRACED_ROI):
         DoublePolygon dp = new DoublePolygon(roi);
         p = getPolygonWithFactor(dp.getFloatPolygon(), deltaX, deltaY, factor);
         r = new PolygonRoi(p, PolygonRoi.POLYGON);
         break;

      case (Roi.POLYLINE):
         dp = new DoublePolygon(roi);
         p = getPolygonWithFactor(dp.getFloatPolygon(), deltaX, deltaY, factor);
         r = new PolygonRoi(p, PolygonRoi.POLYLINE);
         break;

      // Other types, such as freehand or point ROIs, are cloned with no shift or scaling.
      default:
         r = (Roi)roi.clone();
         break;
      }

      if (r != null)
      {
         r.setStrokeColor(roi.getStrokeColor());
         r.setStrokeWidth(roi.getStrokeWidth());
         // A flat position of 0 means the ROI may carry a channel, slice and frame instead, so
         // those three are copied. Otherwise the flat position is kept.
         if (roi.getPosition() == 0)
         {
            r.setPosition(roi.getCPosition(), roi.getZPosition(), roi.getTPosition());
         }
         else
         {
            r.setPosition(roi.getPosition());
         }

         r.setName(roi.getName());
      }

      return r;
   }

   /**
    * Adds the offset before multiplying, so the offset is scaled too. The point (2.5,1) with delta
    * (0.5,0) and factor 3 becomes (9,3).
    */
   public static FloatPolygon getPolygonWithFactor(FloatPolygon p, double deltaX, double deltaY, double factor)
   {
      FloatPolygon fp = new FloatPolygon();
      for (int i = 0; i < p.npoints; i++)
      {
         fp.addPoint((p.xpoints[i] + deltaX) * factor, (p.ypoints[i] + deltaY) * factor);
      }
      return fp;
   }
}
