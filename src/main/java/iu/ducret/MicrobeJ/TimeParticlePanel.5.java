/*
 * Swing event handlers for a settings panel whose check boxes, combo boxes and clickable labels
 * drive three behaviours. Most selection changes just call refreshControls so that the panel
 * recomputes its dependent controls. Label clicks flip the visibility of one collapsible sub-panel
 * and then refresh. Three label or button handlers open a separate window holding a panel that
 * this class keeps for its whole life, building a new window only when none is showing. The
 * tracking switch also passes the refresh up to an optional parent panel.
 */
package iu.ducret.MicrobeJ;

import java.awt.event.MouseWheelListener;
import javax.swing.JFrame;
import javax.swing.JPanel;

/*
 * Event handlers for the time-particle panel: they open the colour, type and flag
 * windows and toggle the visibility of the sub-panels, then refresh the controls.
 */
public class TimeParticlePanel extends javax.swing.JPanel implements ParameterPanel, ColorSelectorListener, MouseWheelListener {
    
    /**
     * Panels placed inside typeFrame and flagFrame; being final, the same instance is put into
     * every new window, so its settings survive closing and reopening.
     */
    private final TypePanel pType, pFlag;
    /**
     * Each frame stays null until its window is first opened, and is replaced by a fresh JFrame
     * whenever the previous one is no longer showing.
     */
    private JFrame typeFrame, colorFrame, flagFrame;
    /**
     * Content of colorFrame, reused in the same way as pType and pFlag.
     */
    private final TimeParticlePanelColor pColor;
    /**
     * Optional enclosing panel; it may be null and is only told to refresh by
     * cbTrackingActionPerformed.
     */
    private final ParameterPanel parent;
    /**
     * Collapsible sections whose visibility the switchPanel handlers flip; they start in whatever
     * state they were given, and each click inverts it.
     */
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
    

    /**
     * Opens the colour window unless one is already on screen, so repeated clicks do not stack
     * windows; after the user closes it, isShowing is false and a new frame is built.
     */
    private void bTimeParticleColorActionPerformed(java.awt.event.ActionEvent evt) {
        if(colorFrame == null || !colorFrame.isShowing()){
            colorFrame = new JFrame();
            // Adding pColor to the new content pane detaches it from any earlier frame, since a
            // Swing component has only one parent, so the old closed frame loses it.
            colorFrame.getContentPane().add(pColor);
            // Packing after the add and before setVisible sizes the fixed-size window to pColor's
            // preferred size; with resizing off it cannot be enlarged later.
            colorFrame.pack();
            colorFrame.setTitle("Colors TimeParticle");
            colorFrame.setResizable(false);
            colorFrame.setIconImage(MJ.getIcon("icone_color").getImage());                      
            colorFrame.setVisible(true);
        }
    }
    
    
   
    /**
     * Like most selection handlers here, this one only delegates to refreshControls, the same hook
     * the visibility toggles call after they change a section.
     */
    private void cbTypeDisplacementActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cbParticleOutputMSDActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    private void cbSubRunDisplacementActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    /**
     * Changing the sub-run direction option re-runs refreshControls so any controls tied to it
     * follow the new choice.
     */
    private void cbSubRunDisplacementDirectionActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cbSubRunDisplacementDirectionAngleActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    private void cbSubRunDisplacementDistanceActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cbSubRunRotationActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cbSubRunRotationDirectionActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cbSubRunRotationDistanceActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cbSubRunDisplacementDirectionAngle1ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    private void cbSubRunPropertyActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cbSubRunActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cbSubRunResultActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    /**
     * The MSD option is handled like the other check boxes: refreshControls is called once per
     * action event.
     */
    private void cbMSD1ActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();  
    }
    
    private void cbParticleOutputBehavior1ActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cbParticleOutputBehaviorModeActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    /**
     * The relative association option refreshes controls right away rather than waiting for
     * another event.
     */
    private void cbTrackingFilterAssociationRelativeActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cbFilterActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cTrackingTypeFilterActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void tTrackingMaxDist1ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    private void tTrackingAdditionalProperties1ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    private void tTrackingIntensity1ActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void tTrackingArea1ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    private void tTrackingAcceleration1ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    private void tTrackingAngle1ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    private void cbTrackingTimeCorrection1ActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    /**
     * The tracking switch is the one handler that also refreshes the parent, because its state
     * matters beyond this panel; the null check allows the panel to be used on its own.
     */
    private void cbTrackingActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
        if(parent != null) parent.refreshControls();
    }
    
    private void cTrackingMode1ActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cbLineageActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    /**
     * Picking a lineage mode re-runs refreshControls, as the lineage check box does.
     */
    private void jCbLineageModeActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cbLineageDivisionResultActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    private void cTrackingTrajectoryModeActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    private void cbOrientationActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cTrackingTypeTimeResolutionActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    /**
     * Each switchPanel click inverts one section's visibility, for example visible becomes hidden
     * and a second click shows it again, and then calls refreshControls.
     */
    private void switchPanelCorrectionMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelTimeCorrection.setVisible(!jPanelTimeCorrection.isVisible());
        refreshControls();
    }
    
    private void switchPanelFilterMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelFilter.setVisible(!jPanelFilter.isVisible());
        refreshControls();
    }
    
    private void switchPanelTypeDisplacementMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelTypeDisplacement.setVisible(!jPanelTypeDisplacement.isVisible());
        refreshControls();
    }
    
    private void switchPanelMSDMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelMSD.setVisible(!jPanelMSD.isVisible());
        refreshControls();
    }
    
    private void switchPanelBehaviorMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelBehavior.setVisible(!jPanelBehavior.isVisible());
        refreshControls();
    }
    
    private void switchPanelSubRunMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelSubRun.setVisible(!jPanelSubRun.isVisible());
        refreshControls();
    }
    
    private void switchPanelSubRunDisplMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelSubRunDisplacement.setVisible(!jPanelSubRunDisplacement.isVisible());
        refreshControls();
    }
    
    private void switchPanelSubRunRotMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelSubRunRotation.setVisible(!jPanelSubRunRotation.isVisible());
        refreshControls();
    }
    
    /**
     * The user-property switch toggles jPanelProperty; the section it controls does not share the
     * switch's name.
     */
    private void switchPanelSubRunUserMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelProperty.setVisible(!jPanelProperty.isVisible());
        refreshControls();
    }
    
    
    /**
     * The pole switch toggles jPanelOrientation.
     */
    private void switchPanelPoleMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelOrientation.setVisible(!jPanelOrientation.isVisible());
        refreshControls();
    }
    
    /**
     * Unlike the other section toggles, this one flips the lineage section without calling
     * refreshControls afterwards.
     */
    private void switchPanelLineageMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelLineage.setVisible(!jPanelLineage.isVisible());
    }
    
    private void cbColorTrajectoryActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    private void cbAdvancedTypeDisplacementActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void cbMotionDescriptorActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    private void switchPanelTypeDisplacement1MouseClicked(java.awt.event.MouseEvent evt) {
        
    }
    
    /**
     * Turning division correction on or off refreshes controls, while the separate
     * switchPanelDivision click only changes whether that section is shown.
     */
    private void cbTimeCorrecionDivisionActiveActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    /**
     * Shows or hides the division-correction section, then refreshes like the other toggles.
     */
    private void switchPanelDivisionMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelDivisionCorrection.setVisible(!jPanelDivisionCorrection.isVisible());
        refreshControls();
    }
    
    private void cbTimeCorrecionIntensityActive1ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    private void cbTimeCorrecionOverlapActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    private void cTrackingCoordinateModeActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    private void tTrackingMaxDist4ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    private void cbTypeActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    /**
     * Opens the type window using the same show-once rule as the colour window, putting the single
     * pType instance into the new frame.
     */
    private void switchPanelTypeMouseClicked(java.awt.event.MouseEvent evt) {
        if(typeFrame == null || !typeFrame.isShowing()){
            typeFrame = new JFrame();
            typeFrame.getContentPane().add(pType);
            typeFrame.pack();
            typeFrame.setTitle("Types TimeParticle");
            typeFrame.setResizable(false);
            // The icon is looked up by name through MJ.getIcon, the same call used for the colour
            // and flag windows.
            typeFrame.setIconImage(MJ.getIcon("type_mini").getImage());                      
            typeFrame.setVisible(true);
        }
    }
    
    private void cbFlagActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    /**
     * Opens the flag window using the same show-once rule, with pFlag as content.
     */
    private void switchPanelFlagMouseClicked(java.awt.event.MouseEvent evt) {
        if(flagFrame == null || !flagFrame.isShowing()){
            flagFrame = new JFrame();
            flagFrame.getContentPane().add(pFlag);
            flagFrame.pack();
            flagFrame.setTitle("Flags TimeParticle");
            // The flag window is the only one of the three that can be resized; the others stay at
            // their packed size.
            flagFrame.setResizable(true);
            flagFrame.setIconImage(MJ.getIcon("icone_flag").getImage());                      
            flagFrame.setVisible(true);
        }
    }
    
    /**
     * The analysis option refreshes the dependent controls like the other selection handlers.
     */
    private void cbAnalysisActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    private void switchPanelType1MouseClicked(java.awt.event.MouseEvent evt) {
        
    }
    
    private void cbOptionsActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    private void switchPanelCorrection2MouseClicked(java.awt.event.MouseEvent evt) {
        
    }
    
    /**
     * A change to the sub-run filter refreshes controls like the other tracking options.
     */
    private void cTrackingSubRunFilterActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

}
