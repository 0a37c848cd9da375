/*
 * Builds the Swing settings panel for following particles over time, wiring together the widgets
 * that initComponents creates. The constructor groups checkboxes into two arrays and pairs the
 * first group, entry by entry, with collapsible sub-panels, which all start hidden. It then
 * attaches pattern listeners to the text fields, fills combo boxes from the Geometry, TimePoint
 * and Particle constant arrays, and creates the color, type and flag helper panels with this panel
 * as owner. Last, it gives every widget a MicrobeJ look. Each step reads widget fields, so
 * initComponents must run before anything else.
 */
package iu.ducret.MicrobeJ;

import java.awt.event.MouseWheelListener;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The class is itself a ParameterPanel and also keeps one as parent, so panels of this kind can be
 * nested. Implementing ColorSelectorListener lets it be registered with trajectoryColor, and
 * MouseWheelListener lets it take wheel events from any component it is added to.
 */
public class TimeParticlePanel extends JPanel implements ParameterPanel, ColorSelectorListener, MouseWheelListener {
	
	/**
	 * Both icons are loaded once per instance by field initializers, which run before the
	 * constructor body, so MJ.getIcon must already work when the panel is created.
	 */
	private final ImageIcon panelOpen = MJ.getIcon("extend");
	private final ImageIcon panelClose = MJ.getIcon("collapse");
	/**
	 * Assigned exactly once in the constructor from widgets made by initComponents. cbMSD1,
	 * cbParticleOutputBehavior1 and cbTimeCorrecionDivisionActive appear in both arrays.
	 */
	private final JCheckBox options[], options2[];
	/**
	 * Parallel to options: entry i belongs to options[i], so adding or removing a checkbox means
	 * editing both arrays at the same position to keep lengths and order matched.
	 */
	private final JPanel optionsPanel[];
	/**
	 * Set from the constructor argument and never reassigned; the helper panels receive this
	 * panel, not parent.
	 */
	private final ParameterPanel parent;
	/**
	 * No initializer, so name starts null and the booleans start false; the constructor sets none
	 * of them.
	 */
	String name;
	boolean active, enabled, typeDisplacement, associationActive;
	private final ColorSelector trajectoryColor;
	/**
	 * The constructor never assigns img or any of the frames, so each stays null until set, and
	 * any reader must allow for null.
	 */
	private ImPlus img;
	private JFrame colorFrame;
	private JFrame typeFrame;
	private JFrame flagFrame;
	private JFrame helpFrame;
	private JFrame analysisFrame;
	private JFrame outputFrame;
	/**
	 * Starts at 0; the constructor does not set it.
	 */
	private int coordMode;
	/**
	 * These three helper panels are final and built in the constructor, after the widgets exist.
	 */
	private final TimeParticlePanelColor pColor;
	private final TypePanel pType;
	private final TypePanel pFlag;
	private JButton bTimeParticleColor;
	private JComboBox cTrackingCoordinateMode;
	private JComboBox cTrackingMode1;
	private JComboBox cTrackingSubRunFilter;
	private JComboBox cTrackingTrajectoryMode;
	private JComboBox cTrackingTypeFilter;
	private JComboBox cTrackingTypeTimeResolution;
	private JCheckBox cbAdvancedTypeDisplacement;
	private JCheckBox cbAnalysis;
	private JButton cbColorTrajectory;
	private JCheckBox cbFilter;
	private JCheckBox cbFlag;
	private JCheckBox cbLineage;
	private JCheckBox cbLineageDivisionResult;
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
	private JTextField cbSubRunDisplacementDirectionAngle;
	private JTextField cbSubRunDisplacementDirectionAngle1;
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
	private JLabel jLabel16;
	private JLabel jLabel17;
	private JLabel jLabel18;
	private JLabel jLabel19;
	private JLabel jLabel2;
	private JLabel jLabel20;
	private JLabel jLabel31;
	private JLabel jLabel32;
	private JLabel jLabel33;
	private JLabel jLabel34;
	private JLabel jLabel35;
	private JLabel jLabel36;
	private JLabel jLabel38;
	private JLabel jLabel39;
	private JLabel jLabel40;
	private JLabel jLabel41;
	private JLabel jLabel43;
	private JLabel jLabel45;
	private JLabel jLabel46;
	private JLabel jLabel47;
	private JLabel jLabel48;
	private JLabel jLabel49;
	private JLabel jLabel50;
	private JLabel jLabelDistance;
	private JLabel jLabelDistance1;
	private JLabel jLabelDistance10;
	private JLabel jLabelDistance11;
	private JLabel jLabelDistance12;
	private JLabel jLabelDistance13;
	private JLabel jLabelDistance14;
	private JLabel jLabelDistance15;
	private JLabel jLabelDistance16;
	private JLabel jLabelDistance17;
	private JLabel jLabelDistance18;
	private JLabel jLabelDistance19;
	private JLabel jLabelDistance2;
	private JLabel jLabelDistance20;
	private JLabel jLabelDistance21;
	private JLabel jLabelDistance22;
	private JLabel jLabelDistance23;
	private JLabel jLabelDistance24;
	private JLabel jLabelDistance3;
	private JLabel jLabelDistance4;
	private JLabel jLabelDistance5;
	private JLabel jLabelDistance6;
	private JLabel jLabelDistance7;
	private JLabel jLabelDistance8;
	private JLabel jLabelDistance9;
	private JPanel jPanel1;
	private JPanel jPanel10;
	private JPanel jPanel2;
	private JPanel jPanel22;
	private JPanel jPanel3;
	private JPanel jPanel36;
	private JPanel jPanel37;
	private JPanel jPanel38;
	private JPanel jPanel39;
	private JPanel jPanel40;
	private JPanel jPanel41;
	private JPanel jPanel42;
	private JPanel jPanel43;
	private JPanel jPanel44;
	private JPanel jPanel46;
	private JPanel jPanel47;
	private JPanel jPanel48;
	private JPanel jPanel49;
	private JPanel jPanel5;
	private JPanel jPanel50;
	private JPanel jPanel51;
	private JPanel jPanel52;
	private JPanel jPanel54;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel jPanel9;
	private JPanel jPanelBehavior;
	private JPanel jPanelDivisionCorrection;
	private JPanel jPanelFilter;
	private JPanel jPanelLineage;
	private JPanel jPanelMSD;
	private JPanel jPanelOrientation;
	private JPanel jPanelParameters;
	private JPanel jPanelProperty;
	private JPanel jPanelSubRun;
	private JPanel jPanelSubRunDisplacement;
	private JPanel jPanelSubRunRotation;
	private JPanel jPanelTimeCorrection;
	private JPanel jPanelTypeDisplacement;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane3;
	private JTextField subRunMinLifeSpan;
	private JLabel switchPanelBehavior;
	private JLabel switchPanelCorrection;
	private JLabel switchPanelCorrection2;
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
	private JLabel switchPanelType1;
	private JLabel switchPanelTypeDisplacement;
	private JLabel switchPanelTypeDisplacement1;
	private JTextField tLineageDeltaX;
	private JTextField tLineageDeltaY;
	private JTextField tLineageMaxDist;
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
	private JTextField tTrackingLifeSpan2;
	private JTextField tTrackingLifeSpan3;
	private JTextField tTrackingMSDDelta;
	private JTextField tTrackingMaxDist1;
	private JTextField tTrackingMaxDist2;
	private JTextField tTrackingMaxDist3;
	private JTextField tTrackingMaxDist4;
	private JTextField tTrackingMaxRotation;
	private JTextField tTrackingMedianFilter;
	private JTextField tTrackingTimeCorrectionDelta1;
	private JTextField tTrackingTimeCorrectionDistance;
	private JTextField tTrackingTimeDivisionDistance;
	private JTextField tTrackingTimeScale1;
	
	/**
	 * Order matters: widgets, then option arrays, then models and listeners, then helper panels,
	 * then look and feel; moving a step above initComponents would read null fields.
	 */
	public TimeParticlePanel(ParameterPanel p) {
		// Must come first, because every later statement reads widget fields that are null until
		// they are assigned.
		initComponents();
		// 15 checkboxes; optionsPanel pairs them by index, e.g. index 0 cbTrackingTimeCorrection1
		// with jPanelTimeCorrection, and indices 11, 13 and 14 (cbMotionDescriptor, cbType,
		// cbFlag) with null.
		options = new JCheckBox[] {cbTrackingTimeCorrection1, cbFilter, cbTypeDisplacement, cbSubRun, cbOrientation,
				cbLineage, cbMSD1, cbParticleOutputBehavior1, cbSubRunDisplacement, cbSubRunRotation, cbSubRunProperty,
				cbMotionDescriptor, cbTimeCorrecionDivisionActive, cbType, cbFlag};
		// Collapsible panel opened by each entry of options (null: no panel)
		optionsPanel = new JPanel[] {jPanelTimeCorrection, jPanelFilter, jPanelTypeDisplacement, jPanelSubRun,
				jPanelOrientation, jPanelLineage, jPanelMSD, jPanelBehavior, jPanelSubRunDisplacement,
				jPanelSubRunRotation, jPanelProperty, null, jPanelDivisionCorrection, null, null};
		// 21 checkboxes that get styling in the loop at the end but have no sub-panel pairing.
		options2 = new JCheckBox[] {cbTracking, cbOptions, cbAnalysis, cbAdvancedTypeDisplacement,
				cbTimeCorrecionAngleActive1, cbTimeCorrecionAccelerationActive1, cbTimeCorrecionAreaActive1,
				cbTimeCorrecionIntensityActive1, cbTrackingFilterAssociationRelative, cbMSD1, cbParticleOutputMSD,
				cbParticleOutputBehavior1, cbParticleOutputBehaviorMode, cbSubRunResult, cbSubRunDisplacementDirection,
				cbSubRunDisplacementDistance, cbSubRunRotationDirection, cbSubRunRotationDistance,
				cbLineageDivisionResult, cbTimeCorrecionDivisionActive, cbTimeCorrecionOverlap};
		// parent is set only after the widgets exist. The helper panels below are passed this, not
		// parent.
		parent = p;
		// Each combo box gets its own DefaultComboBoxModel over the same Geometry.FILTER_NAME
		// array, so choosing a filter in one does not change the other.
		cTrackingTypeFilter.setModel(new DefaultComboBoxModel<String>(Geometry.FILTER_NAME));
		cTrackingSubRunFilter.setModel(new DefaultComboBoxModel<String>(Geometry.FILTER_NAME));
		// The color button and the two expand labels take their icons here instead of in
		// initComponents.
		bTimeParticleColor.setIcon(MJ.getIcon("color_mini"));
		switchPanelType.setIcon(MJ.getIcon("expandFrame"));
		switchPanelFlag.setIcon(MJ.getIcon("expandFrame"));
		// Each helper panel is passed this as its owner and is built after the widgets it may
		// refer to exist.
		pColor = new TimeParticlePanelColor(this);
		pType = new TypePanel(this, "TIMETYPE", "TITLE");
		// Differs from pType in its two string keys and the extra false argument.
		pFlag = new TypePanel(this, "TIMEFLAG", "OCCURENCE", false);
		// The pattern takes a range written as two values joined by a dash, each with an optional
		// minus sign and decimal part, e.g. "0-10" (0, dash, 10) or "-1.5--0.5"; either bound may
		// also be letters, as in "0-max".
		tTrackingMaxDist1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingMaxDist1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		// Optional minus sign, then any number of digits, so "-3", "12", "-" and empty text all
		// match.
		tTrackingMaxDist4.getDocument().addDocumentListener(new JTextFieldListener(tTrackingMaxDist4, "[-]{0,1}[0-9]*"));
		tTrackingAngle1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingAngle1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		tTrackingAcceleration1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingAcceleration1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		tTrackingArea1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingArea1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		tTrackingIntensity1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingIntensity1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		// One or more letters, digits, underscores, semicolons, dots or dashes, e.g. "A;B_2";
		// empty text does not match.
		tTrackingAdditionalProperties1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingAdditionalProperties1, "[A-Za-z0-9_;.-]+"));
		// Optional minus sign, at least one digit, then an optional dot and decimals: "2", "0.5"
		// and "12." match, but ".5" does not.
		tTrackingTimeScale1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingTimeScale1, "[-]{0,1}[0-9]+[.]{0,1}[0-9]*"));
		// Same integer pattern as tTrackingMaxDist4, so empty text or a lone "-" also matches
		// here.
		tTrackingTimeCorrectionDelta1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingTimeCorrectionDelta1, "[-]{0,1}[0-9]*"));
		tTrackingDivisionCorrectionDelta.getDocument().addDocumentListener(new JTextFieldListener(tTrackingDivisionCorrectionDelta, "[-]{0,1}[0-9]*"));
		// Same decimal pattern as tTrackingTimeScale1.
		tTrackingTimeDivisionDistance.getDocument().addDocumentListener(new JTextFieldListener(tTrackingTimeDivisionDistance, "[-]{0,1}[0-9]+[.]{0,1}[0-9]*"));
		// The three life-span fields take the same two-bound range pattern as the distance and
		// angle fields.
		tTrackingLifeSpan1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingLifeSpan1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		tTrackingLifeSpan2.getDocument().addDocumentListener(new JTextFieldListener(tTrackingLifeSpan2, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		tTrackingLifeSpan3.getDocument().addDocumentListener(new JTextFieldListener(tTrackingLifeSpan3, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		// Same list pattern as tTrackingAdditionalProperties1.
		tTrackingCriterium2.getDocument().addDocumentListener(new JTextFieldListener(tTrackingCriterium2, "[A-Za-z0-9_;.-]+"));
		// A single decimal value, not a range, unlike tLineageDeltaX and tLineageDeltaY below.
		tLineageMaxDist.getDocument().addDocumentListener(new JTextFieldListener(tLineageMaxDist, "[-]{0,1}[0-9]+[.]{0,1}[0-9]*"));
		tLineageDeltaX.getDocument().addDocumentListener(new JTextFieldListener(tLineageDeltaX, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		tLineageDeltaY.getDocument().addDocumentListener(new JTextFieldListener(tLineageDeltaY, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		// Combo entries come straight from the TimePoint and Particle string arrays, so they
		// follow any change to those arrays.
		cTrackingTrajectoryMode.setModel(new DefaultComboBoxModel<String>(TimePoint.TRAJECTORY_MODE));
		cTrackingCoordinateMode.setModel(new DefaultComboBoxModel<String>(Particle.COORDINATE_MODE));
		// trajectoryColor wraps the cbColorTrajectory button and, once this panel is registered as
		// its listener, reports color choices back through the ColorSelectorListener methods.
		trajectoryColor = new ColorSelector(cbColorTrajectory);
		trajectoryColor.addColorSelectorListener(this);
		// All paired sub-panels start collapsed; the null check skips the three checkboxes that
		// have no panel, which would otherwise throw a NullPointerException.
		for (JPanel panel : optionsPanel) if (panel != null) panel.setVisible(false);
		// Every text field gets its own MicrobeJTextUI instance, including fields such as
		// tOrientationPole, tPropertyName and subRunMinLifeSpan that got no pattern listener
		// above.
		tLineageDeltaX.setUI(new MicrobeJTextUI());
		tLineageDeltaY.setUI(new MicrobeJTextUI());
		tLineageMaxDist.setUI(new MicrobeJTextUI());
		tOrientationPole.setUI(new MicrobeJTextUI());
		tPropertyFilterSize.setUI(new MicrobeJTextUI());
		tPropertyName.setUI(new MicrobeJTextUI());
		tPropertyRatio.setUI(new MicrobeJTextUI());
		tTrackingAcceleration1.setUI(new MicrobeJTextUI());
		tTrackingAdditionalProperties1.setUI(new MicrobeJTextUI());
		tTrackingAngle1.setUI(new MicrobeJTextUI());
		tTrackingArea1.setUI(new MicrobeJTextUI());
		tTrackingCriterium2.setUI(new MicrobeJTextUI());
		tTrackingIntensity1.setUI(new MicrobeJTextUI());
		tTrackingLifeSpan1.setUI(new MicrobeJTextUI());
		tTrackingLifeSpan2.setUI(new MicrobeJTextUI());
		tTrackingLifeSpan3.setUI(new MicrobeJTextUI());
		tTrackingMSDDelta.setUI(new MicrobeJTextUI());
		tTrackingMaxDist1.setUI(new MicrobeJTextUI());
		tTrackingMaxDist2.setUI(new MicrobeJTextUI());
		tTrackingMaxDist3.setUI(new MicrobeJTextUI());
		tTrackingMaxDist4.setUI(new MicrobeJTextUI());
		tTrackingMaxRotation.setUI(new MicrobeJTextUI());
		tTrackingMedianFilter.setUI(new MicrobeJTextUI());
		tTrackingTimeCorrectionDelta1.setUI(new MicrobeJTextUI());
		tTrackingDivisionCorrectionDelta.setUI(new MicrobeJTextUI());
		tTrackingTimeDivisionDistance.setUI(new MicrobeJTextUI());
		tTrackingTimeScale1.setUI(new MicrobeJTextUI());
		subRunMinLifeSpan.setUI(new MicrobeJTextUI());
		cbSubRunDisplacementDirectionAngle.setUI(new MicrobeJTextUI());
		cbSubRunDisplacementDirectionAngle1.setUI(new MicrobeJTextUI());
		tTrackingTimeCorrectionDistance.setUI(new MicrobeJTextUI());
		// Each combo box gets its own MicrobeJComboBoxUI instance.
		jCbLineageMode.setUI(new MicrobeJComboBoxUI());
		cTrackingMode1.setUI(new MicrobeJComboBoxUI());
		cTrackingTrajectoryMode.setUI(new MicrobeJComboBoxUI());
		cTrackingCoordinateMode.setUI(new MicrobeJComboBoxUI());
		cTrackingTypeFilter.setUI(new MicrobeJComboBoxUI());
		cTrackingTypeTimeResolution.setUI(new MicrobeJComboBoxUI());
		cTrackingSubRunFilter.setUI(new MicrobeJComboBoxUI());
		bTimeParticleColor.setUI(new MicrobeJButtonUI());
		// Only the vertical scroll bars are restyled; the horizontal bars keep their default UI.
		jScrollPane1.getVerticalScrollBar().setUI(new MicrobeJScrollBarUI());
		jScrollPane2.getVerticalScrollBar().setUI(new MicrobeJScrollBarUI());
		// Each checkbox gets its own MicrobeJCheckBoxUI. The three boxes found in both arrays are
		// styled twice, and the instance from the second loop replaces the first.
		for (JCheckBox box: options) box.setUI(new MicrobeJCheckBoxUI());
		for (JCheckBox box: options2) box.setUI(new MicrobeJCheckBoxUI());
	}

}
