/*
 * Copies tracking and time-analysis settings between a set of Swing controls and a Property keyed
 * by string names. setParameters fills every control from a Property, using the built-in default
 * for each missing key, and first hands that Property to the color, type and flag sub-panels; it
 * ends by calling refreshControls. getParameters works the other way round: it attaches img, lets
 * the sub-panels write, then stores each control under its key. Check boxes travel as Booleans,
 * combo boxes as selected indexes and text fields as raw strings, so both methods must use
 * matching keys for settings to survive a save and reload.
 */
package iu.ducret.MicrobeJ;

import java.awt.Color;
import java.awt.event.MouseWheelListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Each control below maps to one key, or to one MIN/MAX key pair, in Property; a new control needs
 * a read in setParameters and a write under the same key in getParameters, or its value is lost
 * between sessions.
 */
public class TimeParticlePanel extends JPanel implements ParameterPanel,
		ColorSelectorListener, MouseWheelListener {
	/**
	 * Image that getParameters attaches through setImage to every Property it returns.
	 */
	private ImPlus img;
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
	private JCheckBox cbLineageDivisionResult;
	private JCheckBox cbMSD1;
	private JCheckBox cbMotionDescriptor;
	private JCheckBox cbOptions;
	private JCheckBox cbOrientation;
	private JCheckBox cbParticleOutputBehavior1;
	private JCheckBox cbParticleOutputMSD;
	private JCheckBox cbSubRun;
	private JCheckBox cbSubRunDisplacement;
	private JCheckBox cbSubRunDisplacementDirection;
	/**
	 * Although named like the check boxes, this is a text field; it holds the
	 * SUBRUN_DISPLACEMENT_DIRECTION MIN/MAX range, with default bounds 0 and 45.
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
	private JCheckBox cbTracking;
	private JCheckBox cbTrackingFilterAssociationRelative;
	private JCheckBox cbTrackingTimeCorrection1;
	private JCheckBox cbType;
	private JCheckBox cbTypeDisplacement;
	private JComboBox jCbLineageMode;
	private JTextField subRunMinLifeSpan;
	private JTextField tLineageDeltaX;
	private JTextField tLineageDeltaY;
	private JTextField tLineageMaxDist;
	/**
	 * Holds the TIME_ORIENTATION_TOLERANCE value, default "0".
	 */
	private JTextField tOrientationPole;
	private JTextField tPropertyFilterSize;
	private JTextField tPropertyName;
	private JTextField tPropertyRatio;
	private JTextField tTrackingAcceleration1;
	private JTextField tTrackingAdditionalProperties1;
	private JTextField tTrackingAngle1;
	private JTextField tTrackingArea1;
	private JTextField tTrackingCriterium2;
	private JTextField tTrackingDivisionCorrectionDelta;
	private JTextField tTrackingIntensity1;
	private JTextField tTrackingLifeSpan1;
	/**
	 * Holds the START_MIN/MAX range; tTrackingLifeSpan3 holds END_MIN/MAX, and only
	 * tTrackingLifeSpan1 holds LIFESPAN_MIN/MAX.
	 */
	private JTextField tTrackingLifeSpan2;
	private JTextField tTrackingLifeSpan3;
	private JTextField tTrackingMSDDelta;
	private JTextField tTrackingMaxDist1;
	/**
	 * Holds the single MOVING_MIN value, default "0", not a range.
	 */
	private JTextField tTrackingMaxDist2;
	/**
	 * Holds the CONFINEMENT_MIN/MAX range, with default bounds 1 and 15.
	 */
	private JTextField tTrackingMaxDist3;
	/**
	 * Holds DIST_MOVING_THRESHOLD, default "1"; only tTrackingMaxDist1 carries the DIST_MIN/MAX
	 * range.
	 */
	private JTextField tTrackingMaxDist4;
	private JTextField tTrackingMaxRotation;
	private JTextField tTrackingMedianFilter;
	private JTextField tTrackingTimeCorrectionDelta1;
	private JTextField tTrackingTimeCorrectionDistance;
	private JTextField tTrackingTimeDivisionDistance;
	private JTextField tTrackingTimeScale1;
	/**
	 * Sub-panels that read and write their own keys in the same Property; both directions call
	 * them before touching this panel's own controls.
	 */
	private final TimeParticlePanelColor pColor;
	private final TypePanel pType;
	private final TypePanel pFlag;
	/**
	 * Color picker filled from TRAJECTORY_COLOR_DEFAULT (green when absent); getParameters stores
	 * its current color under TRAJECTORY_COLOR.
	 */
	private final ColorSelector trajectoryColor;
	/**
	 * Copy of the TRACKING_COORDINATE_MODE index taken in setParameters; getParameters saves the
	 * combo box's current index, not this field.
	 */
	private int coordMode;

	/**
	 * Loads every control from the Property; refreshControls runs only after all values are in
	 * place, so it works from the loaded state rather than the previous one.
	 */
	public void setParameters(Property property) {
	// A null argument becomes an empty Property, so every control takes the default given in its
	// getter call, e.g. TRACKING off, TIME_CORRECTION on and the DIST range from "0" to "2".
	Property prop = (property != null) ? property : new Property();
		pColor.setParameters(prop);
		pType.setParameters(prop);
		pFlag.setParameters(prop);
	// Most Boolean defaults are false; on an empty Property only TIME_CORRECTION with its angle,
	// acceleration, area and intensity checks, RELATIVE_FILTER and MOTION_DESCRIPTORS start
	// selected.
	cbTracking.setSelected(prop.getB("TRACKING", false));
	cbOptions.setSelected(prop.getB("TIME_OPTIONS", false));
	cbAnalysis.setSelected(prop.getB("TIME_ANALYSIS", false));
	// Stored indexes go straight to setSelectedIndex; a value below -1 or at least the item count
	// makes JComboBox throw IllegalArgumentException, so saved indexes must follow each combo's
	// item order.
	cTrackingMode1.setSelectedIndex(prop.getI("TRACKING_MODE", 0));
	// Range fields read a MIN/MAX key pair with a default for each bound, and getParameters writes
	// the same field back through setRange on the same pair, so both key names must stay identical
	// in the two methods.
	tTrackingMaxDist1.setText(prop.getRange("DIST_MIN", "DIST_MAX", "0", "2"));
	tTrackingMaxDist4
			.setText(prop.getS("DIST_MOVING_THRESHOLD", String.valueOf(1)));
	tTrackingAngle1.setText(prop.getRange("ANGLE_MIN", "ANGLE_MAX", "10",
			"100"));
	tTrackingAcceleration1.setText(prop.getRange("ACCELERATION_MIN",
			"ACCELERATION_MAX", "0.02", "4"));
	// Bounds such as "max" are passed as text, as the numeric ones are; nothing here turns them
	// into numbers.
	tTrackingArea1
			.setText(prop.getRange("AREA_MIN", "AREA_MAX", "0", "max"));
	tTrackingIntensity1.setText(prop.getRange("INTENSITY_MIN", "INTENSITY_MAX", "0", "max"));
	tTrackingAdditionalProperties1.setText(prop.getS("PROPERTIES"));
	cbTrackingTimeCorrection1
			.setSelected(prop.getB("TIME_CORRECTION", true));
	// String.valueOf(2) is just "2"; numeric defaults are given as strings because these fields
	// hold raw text.
	tTrackingTimeCorrectionDelta1.setText(prop.getS("TIME_CORRECTION_DELTA",
			String.valueOf(2)));
	tTrackingTimeCorrectionDistance.setText(prop.getS(
			"TIME_CORRECTION_DISTANCE", String.valueOf(2)));
	cbTimeCorrecionAngleActive1.setSelected(prop.getB("TIME_CORRECTION_ANGLE",
			true));
	cbTimeCorrecionAccelerationActive1.setSelected(prop.getB(
			"TIME_CORRECTION_ACCELERATION", true));
	cbTimeCorrecionAreaActive1.setSelected(prop.getB("TIME_CORRECTION_AREA",
			true));
	cbTimeCorrecionIntensityActive1.setSelected(prop.getB(
			"TIME_CORRECTION_INTENSITY", true));
	cbTimeCorrecionOverlap.setSelected(prop.getB(
			"TIME_CORRECTION_OVERLAP", false));
	cbTimeCorrecionDivisionActive.setSelected(prop.getB(
			"TIME_DIVISION", false));
	tTrackingDivisionCorrectionDelta.setText(prop.getS(
			"TIME_DIVISION_DELTA", String.valueOf(2)));
	tTrackingTimeDivisionDistance.setText(prop.getS(
			"TIME_DIVISION_DISTANCE", String.valueOf(2)));
	cbFilter.setSelected(prop.getB("TIME_FILTER", false));
	// An empty default leaves the filter criterion blank rather than null in the field.
	tTrackingCriterium2.setText(prop.getS("FILTER_CRITERIUM", ""));
	tTrackingLifeSpan1.setText(prop.getRange("LIFESPAN_MIN", "LIFESPAN_MAX", "0", "max"));
	tTrackingLifeSpan2.setText(prop.getRange("START_MIN", "START_MAX", "0", "max"));
	tTrackingLifeSpan3.setText(prop.getRange("END_MIN", "END_MAX", "0", "max"));
	// Keeps the index in coordMode before applying the same value to the combo box.
	coordMode = prop.getI("TRACKING_COORDINATE_MODE",
			0);
	cTrackingCoordinateMode.setSelectedIndex(coordMode);
	cbTrackingFilterAssociationRelative.setSelected(prop.getB(
			"RELATIVE_FILTER", true));
	// Only the text and the unit index are reloaded; the derived TIME_RESOLUTION that
	// getParameters writes is not read back but recomputed on each save.
	tTrackingTimeScale1
			.setText(prop.getS("TIME_RESOLUTION_TEXT", "1"));
	cTrackingTypeTimeResolution.setSelectedIndex(prop.getI(
			"TIME_RESOLUTION_UNIT", 0));
	cTrackingTypeFilter.setSelectedIndex(prop.getI("TIME_FILTER_TYPE", 0));
	tTrackingMedianFilter.setText(prop.getS("TIME_FILTER_DELTA",
			String.valueOf(2)));
	cTrackingTrajectoryMode.setSelectedIndex(prop.getI("TRAJECTORY_MODE", 0));
	cbType.setSelected(prop.getB("TIMETYPE", false));
	cbFlag.setSelected(prop.getB("TIMEFLAG", false));
	cbMotionDescriptor.setSelected(prop.getB("MOTION_DESCRIPTORS", true));
	cbTypeDisplacement.setSelected(prop.getB("TYPE_DISPLACEMENT", false));
	cbAdvancedTypeDisplacement.setSelected(prop.getB(
			"TYPE_DISPLACEMENT_ADVANCED", false));
	cbMSD1.setSelected(prop.getB("TYPE_DISPLACEMENT_MSD", false));
	// The MSD maximum lag defaults to "20".
	tTrackingMSDDelta.setText(prop.getS("TYPE_DISPLACEMENT_MSD_MAXLAG",
			String.valueOf(20)));
	cbParticleOutputBehavior1.setSelected(prop.getB("TYPE_BEHAVIOR", false));
	cbParticleOutputMSD.setSelected(prop.getB("RESULT_MSD_RAWDATA", false));
	tTrackingMaxDist2.setText(prop.getS("MOVING_MIN", "0"));
	tTrackingMaxDist3.setText(prop.getRange("CONFINEMENT_MIN", "CONFINEMENT_MAX", "1", "15"));
	// The rotation range's upper default is the text "pi", kept as text like "max" elsewhere.
	tTrackingMaxRotation.setText(prop.getRange("ROTATION_MIN", "ROTATION_MAX", "0.2", "pi"));
	cbSubRun.setSelected(prop.getB("SUBRUN_DETECTION", false));
	cbSubRunDisplacement.setSelected(prop.getB("SUBRUN_DISPLACEMENT", false));
	cbSubRunDisplacementDirection.setSelected(prop.getB(
			"SUBRUN_DISPLACEMENT_DIRECTION", false));
	cbSubRunDisplacementDirectionAngle.setText(prop.getRange(
			"SUBRUN_DISPLACEMENT_DIRECTION_MIN",
			"SUBRUN_DISPLACEMENT_DIRECTION_MAX", "0", "45"));
	cbSubRunDisplacementDistance.setSelected(prop.getB(
			"SUBRUN_DISPLACEMENT_DISTANCE", false));
	cbSubRunRotation.setSelected(prop.getB("SUBRUN_ROTATION", false));
	cbSubRunRotationDirection.setSelected(prop.getB(
			"SUBRUN_ROTATION_DIRECTION", false));
	cbSubRunRotationDistance.setSelected(prop.getB(
			"SUBRUN_ROTATION_DISTANCE", false));
	cbSubRunProperty.setSelected(prop.getB("SUBRUN_PROPERTY", false));
	tPropertyName.setText(prop.getS("SUBRUN_PROPERTY_NAME", ""));
	// Both ratio bounds default to 1.
	tPropertyRatio.setText(prop.getRange("SUBRUN_PROPERTY_RATIO_MIN",
			"SUBRUN_PROPERTY_RATIO_MAX", "1", "1"));
	cTrackingSubRunFilter.setSelectedIndex(prop.getI(
			"SUBRUN_PROPERTY_FILTER", 0));
	tPropertyFilterSize.setText(prop.getS("SUBRUN_PROPERTY_FILTER_SIZE",
			"1"));
	// The minimum sub-run lifespan defaults to "1".
	subRunMinLifeSpan.setText(prop.getS("SUBRUN_LIFESPAN", "1"));
	cbSubRunResult.setSelected(prop.getB("SUBRUN_RESULT", false));
	cbOrientation.setSelected(prop.getB("TIME_ORIENTATION", false));
	tOrientationPole.setText(prop.getS("TIME_ORIENTATION_TOLERANCE",
			String.valueOf(0)));
	cbLineage.setSelected(prop.getB("LINEAGE", false));
	jCbLineageMode.setSelectedIndex(prop.getI("LINEAGE_MODE", 0));
	tLineageMaxDist.setText(prop.getS("LINEAGE_DIST_MAX", "1"));
	// Lineage delta X and delta Y ranges both default to 0 through "max".
	tLineageDeltaX.setText(prop.getRange("LINEAGE_DELTAX_MIN", "LINEAGE_DELTAX_MAX", "0", "max"));
	tLineageDeltaY.setText(prop.getRange("LINEAGE_DELTAY_MIN", "LINEAGE_DELTAY_MAX", "0", "max"));
	cbLineageDivisionResult.setSelected(prop.getB("LINEAGE_DIVISION_RESULT",
			false));
	// Color.green is used when the key is absent.
	trajectoryColor.setColor(prop.getC("TRAJECTORY_COLOR_DEFAULT",
			Color.green));
		// Called only after every control, including the sub-panels and the trajectory color,
		// holds its loaded value.
		refreshControls(true, true);
	}

	/**
	 * Same result as getParameters(): both pass null, so each call builds and returns a new
	 * Property rather than one shared with the panel.
	 */
	public Property getTestParameters() {
		return getParameters(null);
	}

	public Property getParameters() {
		return getParameters(null);
	}

	/**
	 * Writes every control into the given Property, or into a new one when null, and returns that
	 * object, so a caller can merge these settings into a Property it already holds. No text is
	 * parsed or checked here; each field is stored exactly as typed.
	 */
	public Property getParameters(Property property) {
		Property prop = (property != null) ? property : new Property();
		// img is attached before anything else, so the Property already carries the image when the
		// sub-panels write into it.
		prop.setImage(img);
		// Sub-panels write first; this panel's keys are written after theirs.
		pColor.getParameters(prop);
		pType.getParameters(prop);
		pFlag.getParameters(prop);
	prop.set("TRACKING", Boolean.valueOf(cbTracking.isSelected()));
	prop.set("TRACKING_MODE", cTrackingMode1.getSelectedIndex());
	// The range text goes to setRange with the same key pair setParameters reads it from.
	prop.setRange("DIST_MIN", "DIST_MAX", tTrackingMaxDist1.getText());
	prop.set("DIST_MOVING_THRESHOLD", tTrackingMaxDist4.getText());
	prop.set("DIST_MOVING_THRESHOLD", tTrackingMaxDist4.getText());
	prop.setRange("ANGLE_MIN", "ANGLE_MAX", tTrackingAngle1.getText());
	prop.setRange("ACCELERATION_MIN", "ACCELERATION_MAX", tTrackingAcceleration1.getText());
	prop.setRange("AREA_MIN", "AREA_MAX", tTrackingArea1.getText());
	prop.setRange("INTENSITY_MIN", "INTENSITY_MAX", tTrackingIntensity1.getText());
	prop.set("PROPERTIES", tTrackingAdditionalProperties1.getText());
	prop.set("TIME_OPTIONS", Boolean.valueOf(cbOptions.isSelected()));
	prop.set("TIME_ANALYSIS", Boolean.valueOf(cbAnalysis.isSelected()));
	prop.set("TIME_CORRECTION",
			Boolean.valueOf(this.cbTrackingTimeCorrection1.isSelected()));
	prop.set("TIME_CORRECTION_DELTA",
			tTrackingTimeCorrectionDelta1.getText());
	prop.set("TIME_CORRECTION_DISTANCE",
			tTrackingTimeCorrectionDistance.getText());
	prop.set("TIME_CORRECTION_ANGLE",
			Boolean.valueOf(this.cbTimeCorrecionAngleActive1.isSelected()));
	prop.set("TIME_CORRECTION_ACCELERATION", Boolean
			.valueOf(this.cbTimeCorrecionAccelerationActive1.isSelected()));
	prop.set("TIME_CORRECTION_AREA",
			Boolean.valueOf(this.cbTimeCorrecionAreaActive1.isSelected()));
	prop.set("TIME_CORRECTION_INTENSITY", Boolean
			.valueOf(this.cbTimeCorrecionIntensityActive1.isSelected()));
	prop.set("TIME_CORRECTION_OVERLAP",
			Boolean.valueOf(this.cbTimeCorrecionOverlap.isSelected()));
	prop.set("TIME_DIVISION",
			Boolean.valueOf(this.cbTimeCorrecionDivisionActive.isSelected()));
	prop.set("TIME_DIVISION_DELTA",
			this.tTrackingDivisionCorrectionDelta.getText());
	prop.set("TIME_DIVISION_DISTANCE",
			this.tTrackingTimeDivisionDistance.getText());
	prop.set("TIME_FILTER", Boolean.valueOf(this.cbFilter.isSelected()));
	prop.set("FILTER_CRITERIUM", this.tTrackingCriterium2.getText());
	prop.setRange("LIFESPAN_MIN", "LIFESPAN_MAX", this.tTrackingLifeSpan1.getText());
	prop.setRange("START_MIN", "START_MAX", this.tTrackingLifeSpan2.getText());
	prop.setRange("END_MIN", "END_MAX", this.tTrackingLifeSpan3.getText());
	prop.set("RELATIVE_FILTER", Boolean
			.valueOf(this.cbTrackingFilterAssociationRelative.isSelected()));
	// Saved from the combo box's current index, not from coordMode.
	prop.set("TRACKING_COORDINATE_MODE",
			cTrackingCoordinateMode.getSelectedIndex());
	prop.set("TIME_RESOLUTION_TEXT", this.tTrackingTimeScale1.getText());
	// TIME_RESOLUTION is derived by getTimeResolution from the unit index and the raw time-scale
	// text at save time, so it always agrees with the two values stored beside it.
	prop.set("TIME_RESOLUTION",
			getTimeResolution(
					this.cTrackingTypeTimeResolution.getSelectedIndex(),
					this.tTrackingTimeScale1.getText()));
	// The unit index is stored as well so setParameters can restore the combo box; together with
	// TIME_RESOLUTION_TEXT it is what gets reloaded.
	prop.set("TIME_RESOLUTION_UNIT",
			this.cTrackingTypeTimeResolution.getSelectedIndex());
	prop.set("TIME_FILTER_DELTA",
			this.tTrackingMedianFilter.getText());
	prop.set("TIME_FILTER_TYPE",
			this.cTrackingTypeFilter.getSelectedIndex());
	prop.set("TRAJECTORY_MODE",
			this.cTrackingTrajectoryMode.getSelectedIndex());
	prop.set("TIMETYPE", Boolean.valueOf(this.cbType.isSelected()));
	prop.set("TIMEFLAG", Boolean.valueOf(this.cbFlag.isSelected()));
	prop.set("MOTION_DESCRIPTORS",
			Boolean.valueOf(this.cbMotionDescriptor.isSelected()));
	prop.set("TYPE_DISPLACEMENT",
			Boolean.valueOf(this.cbTypeDisplacement.isSelected()));
	prop.set("TYPE_DISPLACEMENT_ADVANCED",
			Boolean.valueOf(this.cbAdvancedTypeDisplacement.isSelected()));
	prop.set("TYPE_DISPLACEMENT_MSD",
			Boolean.valueOf(this.cbMSD1.isSelected()));
	prop.set("TYPE_DISPLACEMENT_MSD_MAXLAG",
			this.tTrackingMSDDelta.getText());
	prop.set("TYPE_DISPLACEMENT_MSD_RESULT",
			Boolean.valueOf(this.cbParticleOutputMSD.isSelected()));
	prop.set("TYPE_BEHAVIOR",
			Boolean.valueOf(this.cbParticleOutputBehavior1.isSelected()));
	// This field carries the single MOVING_MIN value, so it is written with set rather than
	// setRange.
	prop.set("MOVING_MIN", this.tTrackingMaxDist2.getText());
	prop.setRange("CONFINEMENT_MIN", "CONFINEMENT_MAX", this.tTrackingMaxDist3.getText());
	prop.setRange("ROTATION_MIN", "ROTATION_MAX", this.tTrackingMaxRotation.getText());
	prop.set("SUBRUN_DETECTION", Boolean.valueOf(this.cbSubRun.isSelected()));
	prop.set("SUBRUN_DISPLACEMENT",
			Boolean.valueOf(this.cbSubRunDisplacement.isSelected()));
	prop.set("SUBRUN_DISPLACEMENT_DIRECTION", Boolean
			.valueOf(this.cbSubRunDisplacementDirection.isSelected()));
	prop.set("SUBRUN_DISPLACEMENT_DISTANCE", Boolean
			.valueOf(this.cbSubRunDisplacementDistance.isSelected()));
	// Written through setRange because this field is a text range, although its name matches the
	// sub-run check boxes.
	prop.setRange("SUBRUN_DISPLACEMENT_DIRECTION_MIN",
			"SUBRUN_DISPLACEMENT_DIRECTION_MAX",
			cbSubRunDisplacementDirectionAngle.getText());
	prop.set("SUBRUN_ROTATION",
			Boolean.valueOf(this.cbSubRunRotation.isSelected()));
	prop.set("SUBRUN_ROTATION_DIRECTION",
			Boolean.valueOf(this.cbSubRunRotationDirection.isSelected()));
	prop.set("SUBRUN_ROTATION_DISTANCE",
			Boolean.valueOf(this.cbSubRunRotationDistance.isSelected()));
	prop.set("SUBRUN_PROPERTY",
			Boolean.valueOf(this.cbSubRunProperty.isSelected()));
	prop.set("SUBRUN_PROPERTY_NAME", this.tPropertyName.getText());
	prop.setRange("SUBRUN_PROPERTY_RATIO_MIN",
			"SUBRUN_PROPERTY_RATIO_MAX", this.tPropertyRatio.getText());
	prop.set("SUBRUN_PROPERTY_FILTER",
			this.cTrackingSubRunFilter.getSelectedIndex());
	prop.set("SUBRUN_PROPERTY_FILTER_SIZE",
			this.tPropertyFilterSize.getText());
	prop.set("SUBRUN_LIFESPAN", this.subRunMinLifeSpan.getText());
	prop.set("SUBRUN_RESULT",
			Boolean.valueOf(this.cbSubRunResult.isSelected()));
	prop.set("TIME_ORIENTATION",
			Boolean.valueOf(this.cbOrientation.isSelected()));
	prop.set("TIME_ORIENTATION_TOLERANCE", this.tOrientationPole.getText());
	prop.set("LINEAGE", Boolean.valueOf(this.cbLineage.isSelected()));
	prop.set("LINEAGE_DIST_MAX", this.tLineageMaxDist.getText());
	prop.set("LINEAGE_MODE",
			this.jCbLineageMode.getSelectedIndex());
	prop.setRange("LINEAGE_DELTAX_MIN", "LINEAGE_DELTAX_MAX", this.tLineageDeltaX.getText());
	prop.setRange("LINEAGE_DELTAY_MIN", "LINEAGE_DELTAY_MAX", this.tLineageDeltaY.getText());
	prop.set("LINEAGE_DIVISION_RESULT",
			Boolean.valueOf(this.cbLineageDivisionResult.isSelected()));
	prop.set("TRAJECTORY_COLOR", this.trajectoryColor.getColor());
		// Returns the Property passed in, or the new one created when the argument was null.
		return prop;
	}

}
