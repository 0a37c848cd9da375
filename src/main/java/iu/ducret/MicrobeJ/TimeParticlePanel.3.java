/*
 * Drives the tracking settings panel: it keeps the enabled state of many Swing controls consistent
 * with the boxes and combo boxes the user has set, and rewrites distance labels to match the
 * current image's units. refreshControls is the hub. It first derives a master flag from the
 * tracking checkbox and the active state passed in. It then gates every control through a chain of
 * nested conditions: tracking mode, advanced options, analysis, sub-runs and lineage. Callers
 * change a selection and then call refreshControls, and setEnabled also forwards the refresh to
 * the parent panel. Close disposes any auxiliary windows the panel opened.
 */
package iu.ducret.MicrobeJ;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TimeParticlePanel extends JPanel implements ParameterPanel, ColorSelectorListener, MouseWheelListener {
    
    /**
     * Parent panel that setEnabled asks to refresh after this panel's own controls are refreshed;
     * it may be null, in which case that step is skipped.
     */
    private final ParameterPanel parent;
    /**
     * Last activation state passed to refreshControls, kept so the no-argument refreshControls can
     * replay it.
     */
    boolean active;
    /**
     * Derived on every refresh as active AND the tracking checkbox being selected; nearly every
     * control below is gated on it.
     */
    boolean enabled;
    /**
     * Copy of the type-displacement checkbox taken during refreshControls, so it can lag behind
     * the checkbox until the next refresh.
     */
    boolean typeDisplacement;
    private final TimeParticlePanelColor pColor;
    private final TypePanel pFlag, pType;
    /**
     * Checkboxes restyled on each refresh; null entries are allowed and skipped.
     */
    private final JCheckBox[] options;
    private final ColorSelector trajectoryColor;
    
    @Override
    public boolean isEnabled() {
        return cbTracking.isSelected();
    }
    
    public double getTimeResolution(final int mode, final String string) {
        return getTimeResolution(mode, Property.toDouble(string));
    }
    
    /**
     * Turns a time value into a rate for modes 1 to 3 by dividing a fixed numerator by it: mode 1
     * with 0.5 gives 2.0, and mode 2 with 2 gives 30. Mode 3 with 2 gives 1830. Any other mode,
     * including 0, returns the value unchanged. A zero value in modes 1 to 3 yields Infinity under
     * Java double division rather than throwing.
     */
    public double getTimeResolution(final int mode, final double time) {
        double t = Property.toDouble(Double.valueOf(time));
        switch (mode) {
            case 1 -> {
                return 1.0 / t;
            }
            case 2 -> {
                return 60.0 / t;
            }
            case 3 -> {
                return 3660.0 / t;
            }
        }
        return t;
    }
    
    private ImPlus img;
    
    /**
     * Stores the image and refreshes unit labels from it; with a null image the labels fall back
     * to "p" for length and "sec" for time.
     */
    public final void setImage(final ImPlus imp) {
        img = imp;
        setUnits(imp != null ? imp.getShortLengthUnit() : "p", imp != null ? imp.getTimeUnit() : "sec");
    }
    
    /**
     * Only the length unit reaches the labels; unitTime is accepted but not used. Labels for
     * per-step quantities get a "/f" suffix, so "µm" yields "Moving [µm/f]:", while plain
     * distances such as the maximum distance omit it.
     */
    public final void setUnits(final String unitLength, final String unitTime) {
        jLabelDistance.setText("Distance [" + unitLength + "]:");
        jLabelDistance1.setText("Moving [" + unitLength + "/f]:");
        jLabelDistance2.setText("Confined [" + unitLength + "]:");
        jLabelDistance5.setText("Distance [" + unitLength + "/f]:");
        jLabelDistance16.setText("DeltaX [" + unitLength + "/f]:");
        jLabelDistance20.setText("DeltaY [" + unitLength + "/f]:");
        jLabelDistance22.setText("Tolerance [" + unitLength + "/f]:");
        jLabel45.setText("Dist. max [" + unitLength + "]:");
        jLabel50.setText("Dist. max [" + unitLength + "]:");
        jLabelDistance24.setText("Moving Thres. [" + unitLength + "]:");
    }
    
    /**
     * Recomputes the enabled state of every control from the current selections, so it must run
     * after any checkbox or combo change to keep dependent fields consistent. The order matters:
     * switching to mode 0 clears the type-displacement and sub-run boxes before later lines read
     * them, so their dependents are disabled in the same pass.
     */
    public final void refreshControls(final boolean active, final boolean association) {
        this.active = active;
        cbTracking.setEnabled(this.active);
        enabled = this.active && cbTracking.isSelected();
        associationActive = association;
        if (associationActive) {
        } else {
        }
        cTrackingMode1.setEnabled(enabled);
        // 1 when the second tracking mode is selected, 0 otherwise
        int m = cTrackingMode1.getSelectedIndex() == 1 ? 1 : 0;
        if (m == 0) {
            cbTypeDisplacement.setSelected(false);
            cbSubRun.setSelected(false);
        }
        // Controls gated on m != 0 (angle, acceleration, trajectory mode, type filter) are only
        // editable in the second tracking mode.
        tTrackingMaxDist1.setEnabled(enabled);
        tTrackingMaxDist4.setEnabled(enabled && m != 0);
        tTrackingAngle1.setEnabled(enabled && m != 0);
        tTrackingAcceleration1.setEnabled(enabled && m != 0);
        tTrackingArea1.setEnabled(enabled);
        tTrackingIntensity1.setEnabled(enabled);
        tTrackingAdditionalProperties1.setEnabled(enabled);
        tTrackingTimeScale1.setEnabled(enabled);
        cTrackingTypeFilter.setEnabled(enabled && m != 0);
        cTrackingTypeTimeResolution.setEnabled(enabled);
        cTrackingTrajectoryMode.setEnabled(enabled && m != 0);
        // The median filter field also needs a non-first entry in the type filter combo; index 0
        // leaves it disabled.
        tTrackingMedianFilter.setEnabled(enabled && m != 0 && cTrackingTypeFilter.getSelectedIndex() > 0);
        cTrackingCoordinateMode.setEnabled(enabled && associationActive);
        
        cbOptions.setEnabled(enabled);
        // The advanced-options checkbox gates the time-correction, division-correction and
        // life-span fields below.
        final boolean advanced = cbOptions.isSelected();
        cbTrackingTimeCorrection1.setEnabled(enabled && advanced);
        // Each switch label's icon mirrors whether its collapsible panel is visible: collapse when
        // shown, extend when hidden.
        switchPanelCorrection.setIcon(jPanelTimeCorrection.isVisible() ? panelClose : panelOpen);
        switchPanelCorrection.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected());
        tTrackingTimeCorrectionDelta1.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected());
        tTrackingTimeCorrectionDistance.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected());
        cbTimeCorrecionAngleActive1.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected() && m != 0);
        cbTimeCorrecionAccelerationActive1.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected() && m != 0);
        cbTimeCorrecionAreaActive1.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected());
        cbTimeCorrecionIntensityActive1.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected());
        // Overlap and division correction are offered only in the first tracking mode (m == 0),
        // the reverse of the angle and acceleration corrections just above.
        cbTimeCorrecionOverlap.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected() && m == 0);
        cbTimeCorrecionDivisionActive.setEnabled(enabled && advanced && m == 0);
        tTrackingDivisionCorrectionDelta.setEnabled(enabled && advanced && cbTimeCorrecionDivisionActive.isSelected() && m == 0);
        tTrackingTimeDivisionDistance.setEnabled(enabled && advanced && cbTimeCorrecionDivisionActive.isSelected() && m == 0);
        switchPanelDivision.setIcon(jPanelDivisionCorrection.isVisible() ? panelClose : panelOpen);
        switchPanelDivision.setEnabled(enabled && cbTimeCorrecionDivisionActive.isSelected() && m == 0);
        
        cbFilter.setEnabled(enabled && advanced);
        switchPanelFilter.setIcon(jPanelFilter.isVisible() ? panelClose : panelOpen);
        switchPanelFilter.setEnabled(enabled && cbFilter.isSelected());
        tTrackingLifeSpan1.setEnabled(enabled && advanced && cbFilter.isSelected());
        tTrackingLifeSpan2.setEnabled(enabled && advanced && cbFilter.isSelected());
        tTrackingLifeSpan3.setEnabled(enabled && advanced && cbFilter.isSelected());
        tTrackingCriterium2.setEnabled(enabled && cbFilter.isSelected());
        cbTrackingFilterAssociationRelative.setEnabled(enabled && advanced);
        trajectoryColor.setEnabled(enabled);
        bTimeParticleColor.setEnabled(enabled);
        cbAnalysis.setEnabled(enabled);
        // The analysis checkbox gates all per-trajectory analysis controls below: type, flag,
        // motion descriptors, displacement, sub-runs, orientation and lineage.
        final boolean ok = cbAnalysis.isSelected();
        cbType.setEnabled(enabled && ok);
        switchPanelType.setEnabled(enabled && ok && cbType.isSelected());
        cbFlag.setEnabled(enabled && ok);
        switchPanelFlag.setEnabled(enabled && ok && cbFlag.isSelected());
        // The type and flag sub-panels receive the combined flag and apply it to their own
        // controls.
        pType.refreshControls(enabled && cbType.isSelected() && ok);
        pFlag.refreshControls(enabled && cbFlag.isSelected() && ok);
        typeDisplacement = cbTypeDisplacement.isSelected();
        cbMotionDescriptor.setEnabled(enabled && ok);
        // Type displacement and sub-runs need the second tracking mode as well as analysis; in
        // mode 0 their boxes were already deselected above.
        cbTypeDisplacement.setEnabled(m != 0 && ok && enabled);
        switchPanelTypeDisplacement.setEnabled(m != 0 && ok && enabled);
        cbSubRun.setEnabled(m != 0 && ok && enabled);
        cbSubRunDisplacement.setEnabled(enabled && ok && cbSubRun.isSelected());
        switchPanelSubRunDispl.setEnabled(enabled && ok && cbSubRun.isSelected() && cbSubRunDisplacement.isSelected());
        cbSubRunRotation.setEnabled(enabled && ok && cbSubRun.isSelected());
        switchPanelSubRunRot.setEnabled(enabled && ok && cbSubRun.isSelected() && cbSubRunRotation.isSelected());
        cbSubRunProperty.setEnabled(enabled && ok && cbSubRun.isSelected());
        switchPanelSubRunUser.setEnabled(enabled && ok && cbSubRun.isSelected() && cbSubRunProperty.isSelected());
        tTrackingMaxDist2.setEnabled(enabled && ok && cbTypeDisplacement.isSelected());
        tTrackingMaxDist3.setEnabled(enabled && ok && cbTypeDisplacement.isSelected());
        cbAdvancedTypeDisplacement.setEnabled(enabled && ok && cbTypeDisplacement.isSelected());
        // Maximum rotation is editable only when both type displacement and its advanced option
        // are selected.
        tTrackingMaxRotation.setEnabled(enabled && ok && cbTypeDisplacement.isSelected() && cbAdvancedTypeDisplacement.isSelected());
        cbMSD1.setEnabled(enabled && ok && cbTypeDisplacement.isSelected());
        switchPanelMSD.setEnabled(enabled && ok && cbTypeDisplacement.isSelected() && cbMSD1.isSelected());
        cbParticleOutputMSD.setEnabled(enabled && ok && cbTypeDisplacement.isSelected() && cbMSD1.isSelected());
        tTrackingMSDDelta.setEnabled(enabled && ok && cbTypeDisplacement.isSelected() && cbMSD1.isSelected());
        switchPanelBehavior.setEnabled(enabled && ok && cbTypeDisplacement.isSelected());
        cbParticleOutputBehavior1.setEnabled(enabled && ok && cbTypeDisplacement.isSelected());
        cbParticleOutputBehaviorMode.setEnabled(enabled && ok && cbTypeDisplacement.isSelected() && cbParticleOutputBehavior1.isSelected());
        switchPanelTypeDisplacement.setIcon(jPanelTypeDisplacement.isVisible() ? panelClose : panelOpen);
        switchPanelMSD.setIcon(jPanelMSD.isVisible() ? panelClose : panelOpen);
        switchPanelBehavior.setIcon(jPanelBehavior.isVisible() ? panelClose : panelOpen);
        switchPanelSubRun.setIcon(jPanelSubRun.isVisible() ? panelClose : panelOpen);
        switchPanelSubRunDispl.setIcon(jPanelSubRunDisplacement.isVisible() ? panelClose : panelOpen);
        switchPanelSubRunRot.setIcon(jPanelSubRunRotation.isVisible() ? panelClose : panelOpen);
        switchPanelSubRunUser.setIcon(jPanelProperty.isVisible() ? panelClose : panelOpen);
        switchPanelPole.setIcon(jPanelOrientation.isVisible() ? panelClose : panelOpen);
        switchPanelLineage.setIcon(jPanelLineage.isVisible() ? panelClose : panelOpen);
        // Every sub-run field requires the sub-run box; displacement, rotation and property fields
        // also need their own checkbox, and the direction angle additionally needs the direction
        // box.
        subRunMinLifeSpan.setEnabled(enabled && ok && cbSubRun.isSelected());
        cbSubRunResult.setEnabled(enabled && ok && cbSubRun.isSelected());
        cbSubRunDisplacementDirection.setEnabled(enabled && ok && cbSubRun.isSelected() && cbSubRunDisplacement.isSelected());
        cbSubRunDisplacementDistance.setEnabled(enabled && ok && cbSubRun.isSelected() && cbSubRunDisplacement.isSelected());
        cbSubRunDisplacementDirectionAngle.setEnabled(enabled && ok && cbSubRun.isSelected() && cbSubRunDisplacement.isSelected() && cbSubRunDisplacementDirection.isSelected());
        cbSubRunRotationDirection.setEnabled(enabled && ok && cbSubRun.isSelected() && cbSubRunRotation.isSelected());
        cbSubRunRotationDistance.setEnabled(enabled && ok && cbSubRun.isSelected() && cbSubRunRotation.isSelected());
        tPropertyName.setEnabled(enabled && ok && cbSubRun.isSelected() && cbSubRunProperty.isSelected());
        tPropertyRatio.setEnabled(enabled && ok && cbSubRun.isSelected() && cbSubRunProperty.isSelected());
        cTrackingSubRunFilter.setEnabled(enabled && ok && cbSubRun.isSelected() && cbSubRunProperty.isSelected());
        // The property filter size is editable only when a non-first sub-run filter entry is
        // chosen.
        tPropertyFilterSize.setEnabled(enabled && ok && cbSubRun.isSelected() && cbSubRunProperty.isSelected() && cTrackingSubRunFilter.getSelectedIndex() > 0);
        cbOrientation.setEnabled(enabled && ok);
        tOrientationPole.setEnabled(enabled && ok && cbOrientation.isSelected());
        cbLineage.setEnabled(enabled && ok);
        jCbLineageMode.setEnabled(enabled && ok && cbLineage.isSelected());
        // The lineage mode combo selects which parameters apply: index 0 enables the maximum
        // distance, and index 1 enables the X and Y deltas instead.
        tLineageMaxDist.setEnabled(enabled && ok && cbLineage.isSelected() && jCbLineageMode.getSelectedIndex() == 0);
        tLineageDeltaX.setEnabled(enabled && ok && cbLineage.isSelected() && jCbLineageMode.getSelectedIndex() == 1);
        tLineageDeltaY.setEnabled(enabled && ok && cbLineage.isSelected() && jCbLineageMode.getSelectedIndex() == 1);
        
        pColor.refreshControls(enabled);
        // Styles each option checkbox as bold Tahoma 11, black when selected and dark gray
        // otherwise. This runs on every refresh so the look follows the selection.
        for (final JCheckBox option : options) {
            if (option != null) {
                option.setFont(new Font("Tahoma", Font.BOLD, 11));
                option.setForeground(option.isSelected() ? Color.BLACK : Color.darkGray);
            }
        }
        
        // shown only in developer mode
        jPanel1.setVisible(MJ.isDevMode());
        jPanel39.setVisible(MJ.isDevMode());
        jPanel42.setVisible(MJ.isDevMode());
        jPanel47.setVisible(MJ.isDevMode());
        jPanel22.setVisible(MJ.isDevMode());
        jLabel48.setVisible(MJ.isDevMode());
        cbTimeCorrecionOverlap.setVisible(MJ.isDevMode());
    }
    
    /**
     * Replays the last stored active and association flags, for callers that only changed a
     * selection.
     */
    public final void refreshControls() {
        refreshControls(active, associationActive);
    }
    boolean associationActive;
    /**
     * Icons loaded once per panel and shared by all switch labels.
     */
    private final ImageIcon panelOpen = MJ.getIcon("extend");
    private final ImageIcon panelClose = MJ.getIcon("collapse");
    
    public void setTrackingState(final boolean active) {
        
    }
    
    @Override
    public void setEnabled(final boolean b) {
        // Forces the active flag to true before refreshing, so the tracking checkbox itself is
        // enabled even if the panel was previously inactive.
        active = true;
        cbTracking.setSelected(b);
        refreshControls();
        if (parent != null) {
            this.parent.refreshControls();
        }
    }
    
    /**
     * Disposes only the auxiliary frames that have been created; null frames are skipped, so it
     * can be called more than once.
     */
    public void close() {
        if (colorFrame != null) {
            colorFrame.dispose();
        }
        if (flagFrame != null) {
            flagFrame.dispose();
        }
        if (typeFrame != null) {
            typeFrame.dispose();
        }
        if (analysisFrame != null) {
            analysisFrame.dispose();
        }
        if (helpFrame != null) {
            helpFrame.dispose();
        }
        
    }
    
    /**
     * Always reports a dark background, whatever colors are currently set.
     */
    public boolean isDarkBackground() {
        return true;
    }
    
    /**
     * Forwards the picked color to the color sub-panel as its main color.
     */
    public void selectColor(final Color color) {
        pColor.setMainColor(color);
    }
    
    /**
     * Updates only the trajectory color selector, not the color sub-panel.
     */
    public void updateColor(final Color color) {
        trajectoryColor.setColor(color);
    }
    
    public boolean isLineageActive() {
        return cbLineage.isSelected();
    }
    
    /**
     * Wheel over the button named "flag" or "type" toggles the matching sub-panel: a rotation of
     * zero or more enables it, and a negative rotation disables it. Events from any other source
     * are ignored.
     */
    public void mouseWheelMoved(final MouseWheelEvent e) {
        final Object source = e.getSource();
        if (source instanceof JButton) {
            final JButton b = (JButton) source;
            if ("flag".equals(b.getName())) {
                pFlag.setEnabled(e.getWheelRotation() >= 0 ? true : false);
            } else if ("type".equals(b.getName())) {
                pType.setEnabled(e.getWheelRotation() >= 0 ? true : false);
            }
        }
    }
    
    public boolean isTypeDisplacementActive() {
        return cbTypeDisplacement.isSelected();
    }
    
    /**
     * True only when type displacement is selected and its advanced box is selected too.
     */
    public boolean isTypeDisplacementAdvancedActive() {
        return isTypeDisplacementActive() && cbAdvancedTypeDisplacement.isSelected();
    }

    /**
     * Swing components whose selections and text are the panel's state; refreshControls reads them
     * and sets their enabled flags.
     */
    private JButton bTimeParticleColor;
    private JComboBox cTrackingCoordinateMode;
    private JComboBox cTrackingMode1;
    private JComboBox cTrackingSubRunFilter;
    private JComboBox cTrackingTrajectoryMode;
    private JComboBox cTrackingTypeFilter;
    private JComboBox cTrackingTypeTimeResolution;
    private JCheckBox cbAdvancedTypeDisplacement;
    private JCheckBox cbAnalysis;
    private JCheckBox cbFilter;
    private JCheckBox cbFlag;
    private JCheckBox cbLineage;
    private JCheckBox cbMSD1;
    private JCheckBox cbMotionDescriptor;
    private JCheckBox cbOptions;
    private JCheckBox cbOrientation;
    private JCheckBox cbParticleOutputBehavior1;
    private JCheckBox cbParticleOutputBehaviorMode;
    private JCheckBox cbParticleOutputMSD;
    private JCheckBox cbSubRun;
    private JCheckBox cbSubRunDisplacement;
    private JCheckBox cbSubRunDisplacementDirection;
    /**
     * A text field despite its cb prefix; it is gated on the sub-run displacement-direction box.
     */
    private JTextField cbSubRunDisplacementDirectionAngle;
    private JCheckBox cbSubRunDisplacementDistance;
    private JCheckBox cbSubRunProperty;
    private JCheckBox cbSubRunResult;
    private JCheckBox cbSubRunRotation;
    private JCheckBox cbSubRunRotationDirection;
    private JCheckBox cbSubRunRotationDistance;
    private JCheckBox cbTimeCorrecionAccelerationActive1;
    private JCheckBox cbTimeCorrecionAngleActive1;
    private JCheckBox cbTimeCorrecionAreaActive1;
    private JCheckBox cbTimeCorrecionDivisionActive;
    private JCheckBox cbTimeCorrecionIntensityActive1;
    private JCheckBox cbTimeCorrecionOverlap;
    /**
     * Master tracking switch: isEnabled reports it, setEnabled sets it, and refreshControls
     * derives the enabled flag from it.
     */
    private JCheckBox cbTracking;
    private JCheckBox cbTrackingFilterAssociationRelative;
    private JCheckBox cbTrackingTimeCorrection1;
    private JCheckBox cbType;
    private JCheckBox cbTypeDisplacement;
    /**
     * Index 0 selects distance-based lineage and index 1 selects delta-based lineage, as tested in
     * refreshControls.
     */
    private JComboBox jCbLineageMode;
    private JLabel jLabel45;
    private JLabel jLabel48;
    private JLabel jLabel50;
    private JLabel jLabelDistance;
    private JLabel jLabelDistance1;
    private JLabel jLabelDistance16;
    private JLabel jLabelDistance2;
    private JLabel jLabelDistance20;
    private JLabel jLabelDistance22;
    private JLabel jLabelDistance24;
    private JLabel jLabelDistance5;
    /**
     * This panel and the next four, plus label 48, are shown only in developer mode on each
     * refresh.
     */
    private JPanel jPanel1;
    private JPanel jPanel22;
    private JPanel jPanel39;
    private JPanel jPanel42;
    private JPanel jPanel47;
    private JPanel jPanelBehavior;
    private JPanel jPanelDivisionCorrection;
    private JPanel jPanelFilter;
    private JPanel jPanelLineage;
    private JPanel jPanelMSD;
    private JPanel jPanelOrientation;
    private JPanel jPanelProperty;
    private JPanel jPanelSubRun;
    private JPanel jPanelSubRunDisplacement;
    private JPanel jPanelSubRunRotation;
    private JPanel jPanelTimeCorrection;
    private JPanel jPanelTypeDisplacement;
    private JTextField subRunMinLifeSpan;
    /**
     * Labels acting as expand and collapse toggles; their icons are reset from the matching
     * panel's visibility on each refresh.
     */
    private JLabel switchPanelBehavior;
    private JLabel switchPanelCorrection;
    private JLabel switchPanelDivision;
    private JLabel switchPanelFilter;
    private JLabel switchPanelFlag;
    private JLabel switchPanelLineage;
    private JLabel switchPanelMSD;
    private JLabel switchPanelPole;
    private JLabel switchPanelSubRun;
    private JLabel switchPanelSubRunDispl;
    private JLabel switchPanelSubRunRot;
    private JLabel switchPanelSubRunUser;
    private JLabel switchPanelType;
    private JLabel switchPanelTypeDisplacement;
    /**
     * Lineage parameters: the deltas apply in lineage mode 1 and the maximum distance in mode 0.
     */
    private JTextField tLineageDeltaX;
    private JTextField tLineageDeltaY;
    private JTextField tLineageMaxDist;
    private JTextField tOrientationPole;
    private JTextField tPropertyFilterSize;
    private JTextField tPropertyName;
    private JTextField tPropertyRatio;
    /**
     * Tracking criteria fields: acceleration is limited to the second tracking mode, while
     * additional properties, area and intensity follow only the master enabled flag.
     */
    private JTextField tTrackingAcceleration1;
    private JTextField tTrackingAdditionalProperties1;
    private JTextField tTrackingAngle1;
    private JTextField tTrackingArea1;
    /**
     * Enabled by the filter checkbox alongside the life-span fields, but without the
     * advanced-options requirement that those fields have.
     */
    private JTextField tTrackingCriterium2;
    private JTextField tTrackingDivisionCorrectionDelta;
    private JTextField tTrackingIntensity1;

    
}
